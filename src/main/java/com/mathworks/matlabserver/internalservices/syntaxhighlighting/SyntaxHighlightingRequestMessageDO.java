package com.mathworks.matlabserver.internalservices.syntaxhighlighting;

import com.mathworks.matlabserver.internalservices.message.AbstractComputeRequestMessageDO;

import app.ui.DataObject;

/**
 * Request to syntax highlight the MATLAB code that's passed in
 * in the String.
 */
@DataObject
public class SyntaxHighlightingRequestMessageDO extends AbstractComputeRequestMessageDO
{
    /**
     * Java serialization version
     */
    private static final long serialVersionUID = 1L;

    /**
     * The code to syntax highlight
     */
    private String matlabCode;
    
    /**
     * A null code is stored as an empty string
     */
    public void setMatlabCode(String matlabCode)
    {
        // After this setter the field is never null, so a null code and an empty code give equal
        // messages.
        if (matlabCode == null)
        {
            this.matlabCode = "";
        }
        else
        {
            this.matlabCode = matlabCode;
        }
    }
    
    public String getMatlabCode()
    {
        return this.matlabCode;
    }
    
    @Override
    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        
        if (other == null || getClass() != other.getClass())
        {
            return false;
        }

        SyntaxHighlightingRequestMessageDO shrmdo = (SyntaxHighlightingRequestMessageDO) other;

        // The field is still null if the setter was never called, so two unset requests count as
        // equal.
        if (matlabCode != null ? !matlabCode.equals(shrmdo.matlabCode) : shrmdo.matlabCode != null)
        {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        // 0 stands for an unset code, consistent with equals.
        return matlabCode != null ? matlabCode.hashCode() : 0;
    }
}
