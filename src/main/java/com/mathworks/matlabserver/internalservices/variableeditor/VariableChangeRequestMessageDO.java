/*
 * Describes an edit to a variable: the variable's name, a starting row and column, and a
 * two-dimensional grid of text values. Equality, hashing and the string form all read the grid
 * deeply, so its contents matter rather than the identity of the array.
 */
package com.mathworks.matlabserver.internalservices.variableeditor;

import com.mathworks.matlabserver.internalservices.message.AbstractComputeRequestMessageDO;

import java.util.Arrays;

import app.ui.DataObject;

@DataObject
public class VariableChangeRequestMessageDO extends AbstractComputeRequestMessageDO
{
    private static final long serialVersionUID = 1L;

    private String variableName;
    private int startRow;
    private int startColumn;
    /**
     * Rows of text cells. The grid is stored and returned by reference and may be ragged or null.
     */
    private String[][] valueText;

    public String getVariableName()
    {
        return variableName;
    }

    public void setVariableName(String variableName)
    {
        this.variableName = variableName;
    }

    public int getStartRow()
    {
        return startRow;
    }

    public void setStartRow(int startRow)
    {
        this.startRow = startRow;
    }

    public int getStartColumn()
    {
        return startColumn;
    }

    public void setStartColumn(int startColumn)
    {
        this.startColumn = startColumn;
    }

    public String[][] getValueText()
    {
        return valueText;
    }

    public void setValueText(String[][] valueText)
    {
        this.valueText = valueText;
    }

    public boolean equals(Object thatObject)
    {
        if (this == thatObject)
        {
            return true;
        }
        if (thatObject == null || getClass() != thatObject.getClass())
        {
            return false;
        }

        VariableChangeRequestMessageDO vcrmdo = (VariableChangeRequestMessageDO) thatObject;

        if ((this.variableName != null) ? !this.variableName.equals(vcrmdo.variableName) : (vcrmdo.variableName != null))
        {
            return false;
        }

        if (this.startRow != vcrmdo.startRow)
        {
            return false;
        }

        if (this.startColumn != vcrmdo.startColumn)
        {
            return false;
        }

        // deepEquals compares nested arrays by content. Plain Arrays.equals would compare the
        // inner row arrays by identity and report equal grids as different.
        if ((this.valueText != null) ? !Arrays.deepEquals(this.valueText, vcrmdo.valueText) : (vcrmdo.valueText != null))
        {
            return false;
        }

        return true;
    }

    public int hashCode()
    {
        int result = (variableName != null) ? variableName.hashCode() : 0;
        // Row and column are added as they are, each after multiplying the running result by 31,
        // so swapping their values usually changes the hash.
        result = 31 * result + startRow;
        result = 31 * result + startColumn;
        result = 31 * result + ((valueText != null) ? Arrays.deepHashCode(valueText) : 0);
        return result;
    }

    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("VariableChangeRequestMessageDO");
        builder.append("{");
        builder.append("variableName=").append(variableName);
        builder.append(",startRow=").append(startRow);
        builder.append(",startColumn=").append(startColumn);
        // deepToString prints nested content. For name x, row 2, column 3 and grid {{"1","2"}},
        // the output is
        // VariableChangeRequestMessageDO{variableName=x,startRow=2,startColumn=3,valueText=[[1,
        // 2]]}.
        builder.append(",valueText=").append(Arrays.deepToString(valueText));
        builder.append("}");

        return builder.toString();
    }
}
