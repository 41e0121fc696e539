/*
 * Carries tab completion results: the partial string that was completed, an array of candidate
 * completions and a single fault. The fault accessors override those of the response base class
 * and keep the fault in this class's own field, which equals and hashCode then include. Equality
 * compares the completions element by element and the other two fields null-safely.
 */
package com.mathworks.matlabserver.internalservices.tabcompletion;

import com.mathworks.matlabserver.internalservices.faults.MessageFaultDO;
import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import java.util.Arrays;

import app.ui.DataObject;

@DataObject
public class TabCompletionResponseMessageDO extends AbstractResponseMessageDO
{
    /**
     * Java serialization version
     */
    private static final long serialVersionUID = 1L;

    private MessageFaultDO fault;
    private String partialString;
    private String[] completions;
    
    /**
     * Returns only the fault stored here by setFault and reads no fault state kept in the base
     * class.
     */
    @Override
    public MessageFaultDO getFault()
    {
        return fault;
    }
    
    @Override
    public void setFault(MessageFaultDO fault)
    {
        this.fault = fault;
    }
    
    public String getPartialString()
    {
        return partialString;
    }
    
    public void setPartialString(String partialString)
    {
        this.partialString = partialString;
    }

    public String[] getCompletions()
    {
        return completions;
    }

    /**
     * Stores the caller's array itself, so later edits to it change what equals and hashCode see.
     */
    public void setCompletions(String[] completions)
    {
        this.completions = completions;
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

        TabCompletionResponseMessageDO tcrmdo = (TabCompletionResponseMessageDO) other;

        if (!Arrays.equals(completions, tcrmdo.completions))
        {
            return false;
        }
        
        if (fault != null ? !fault.equals(tcrmdo.fault) : tcrmdo.fault != null)
        {
            return false;
        }
        
        if (partialString != null ? !partialString.equals(tcrmdo.partialString) : tcrmdo.partialString != null)
        {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        // With all three fields null the hash is 0. Each later field is folded in by multiplying
        // the running result by 31.
        int result = fault != null ? fault.hashCode() : 0;
        result = 31 * result + (partialString != null ? partialString.hashCode() : 0);
        result = 31 * result + (completions != null ? Arrays.hashCode(completions) : 0);
        return result;
    }
}
