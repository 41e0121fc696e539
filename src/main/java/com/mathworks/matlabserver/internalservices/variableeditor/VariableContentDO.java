/*
 * Holds a variable's content either as a grid of doubles or as read-only text. Both fields are
 * compared in equals.
 */
package com.mathworks.matlabserver.internalservices.variableeditor;

import java.io.Serializable;
import java.util.Arrays;

import app.ui.DataObject;

@DataObject
public class VariableContentDO implements Serializable
{
    private static final long serialVersionUID = 1L;

    private double[][] values;
    private String readOnlyText;

    public double[][] getValues()
    {
        return values;
    }

    public void setValues(double[][] values)
    {
        this.values = values;
    }

    public String getReadOnlyText()
    {
        return readOnlyText;
    }

    public void setReadOnlyText(String readOnlyText)
    {
        this.readOnlyText = readOnlyText;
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

        VariableContentDO vcdo = (VariableContentDO) thatObject;

        // deepEquals compares each row's doubles as Double.equals does, so NaN matches NaN while
        // 0.0 and -0.0 differ.
        if ((values != null) ? !java.util.Arrays.deepEquals(values, vcdo.values) : (vcdo.values != null))
        {
            return false;
        }

        if ((readOnlyText != null) ? !readOnlyText.equals(vcdo.readOnlyText) : (vcdo.readOnlyText != null))
        {
            return false;
        }

        return true;
    }

    public int hashCode()
    {
        int result = 0;

        // Only one field feeds the hash: the grid when present, otherwise the text. Equal objects
        // have equal grids, so they take the same branch and stay consistent with equals.
        if (values != null)
        {
            result = java.util.Arrays.deepHashCode(values);
        }
        else if (readOnlyText != null)
        {
            result = readOnlyText.hashCode();
        }

        // Zero when both fields are null.
        return result;
    }

    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("VariableContentDO");
        builder.append("{");
        builder.append("readOnlyText=").append(readOnlyText);

        if (values != null)
        {
            // Only the row count is printed, not the numbers. A 3-by-4 grid shows "data.length=3".
            builder.append(", data.length=").append(values.length);
        }
        else
        {
            builder.append(", data==null");
        }

        builder.append('}');
        return builder.toString();
    }
}
