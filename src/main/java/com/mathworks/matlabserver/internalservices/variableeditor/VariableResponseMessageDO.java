/*
 * Response holding two parallel-looking arrays, one of variable meta information and one of
 * variable content. Equality checks both arrays element by element, and the hash builds on the
 * meta array.
 */
package com.mathworks.matlabserver.internalservices.variableeditor;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import java.util.Arrays;

import app.ui.DataObject;

@DataObject
public class VariableResponseMessageDO extends AbstractResponseMessageDO
{
    private static final long serialVersionUID = 1L;

    private VariableMetaInfoDO[] variableMetaInfo;
    private VariableContentDO[] variableContent;

    public VariableResponseMessageDO()
    {
        // Every instance passes true and null to the superclass constructor; what those arguments
        // mean is set in the superclass.
        super(true, null);
    }

    public VariableMetaInfoDO[] getVariableMetaInfo()
    {
        return variableMetaInfo;
    }

    public void setVariableMetaInfo(VariableMetaInfoDO[] variableMetaInfo)
    {
        this.variableMetaInfo = variableMetaInfo;
    }

    public VariableContentDO[] getVariableContent()
    {
        return variableContent;
    }

    public void setVariableContent(VariableContentDO[] variableContent)
    {
        this.variableContent = variableContent;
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

        VariableResponseMessageDO vrmdo = (VariableResponseMessageDO) thatObject;

        if (!java.util.Arrays.equals(this.variableMetaInfo, vrmdo.variableMetaInfo))
        {
            return false;
        }

        // Content elements are compared with VariableContentDO.equals, which compares their grids
        // deeply.
        if (!java.util.Arrays.equals(this.variableContent, vrmdo.variableContent))
        {
            return false;
        }

        return true;
    }

    public int hashCode()
    {
        // A null meta array contributes 0. With null meta and an empty content array the result is
        // 31 * 0 + 1 = 1.
        int result = (this.variableMetaInfo != null ? java.util.Arrays.hashCode(this.variableMetaInfo) : 0);
        // Without content the meta-info hash is returned unchanged.
        result = (this.variableContent != null ? 31 * result + java.util.Arrays.hashCode(this.variableContent) : result);
        return result;
    }
}
