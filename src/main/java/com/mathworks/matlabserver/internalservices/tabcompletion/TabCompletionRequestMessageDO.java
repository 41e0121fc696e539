/*
 * Carries a partial string for tab completion to complete. Two requests are equal when their
 * partial strings match, with null matching only null. The hash follows the same field, so
 * inherited request fields play no part in either.
 */
package com.mathworks.matlabserver.internalservices.tabcompletion;

import com.mathworks.matlabserver.internalservices.message.AbstractComputeRequestMessageDO;

import app.ui.DataObject;

@DataObject
public class TabCompletionRequestMessageDO extends AbstractComputeRequestMessageDO
{
    /**
     * Java serialization version
     */
    private static final long serialVersionUID = 1L;
 
    /**
     * Partial String to be completed.
     */
    private String partialString;
    
    public String getPartialString()
    {
        return partialString;
    }
    
    public void setPartialString(String partialString)
    {
        this.partialString = partialString;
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

        TabCompletionRequestMessageDO tcrmdo = (TabCompletionRequestMessageDO) other;

        // Because of the getClass check above, this null-safe string comparison only runs between
        // instances of exactly this class.
        if (partialString != null ? !partialString.equals(tcrmdo.partialString) : tcrmdo.partialString != null)
        {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        // A null string hashes to 0, which matches the null case in equals.
        return partialString != null ? partialString.hashCode() : 0;
    }
}
