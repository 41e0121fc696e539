/*
 * Client-side fault record holding a fault code, an optional message and a list of fault
 * conditions. It can be built from a code alone, from all three values, or by copying the three
 * values out of the internal-service fault of the same simple name. Setters can change any of them
 * afterwards.
 */
package com.mathworks.mlsclient.api.dataobjects;

import com.mathworks.matlabserver.internalservices.faults.FaultCondition;

import java.util.List;

public final class MessageFaultDO
{
    private String faultCode;
    private String message;
    private List<FaultCondition> faultConditionsList;


    public MessageFaultDO(String faultCode)
    {
        // The message and the conditions list both start as null here.
        this(faultCode, null, null);
    }

    public MessageFaultDO(String faultCode, String message, List<FaultCondition> faultConditionsList)
    {
        this.faultCode = faultCode;
        this.message = message;
        this.faultConditionsList = faultConditionsList;
    }
    
    public MessageFaultDO(com.mathworks.matlabserver.internalservices.faults.MessageFaultDO mfdo)
    {
        // The conditions list is stored exactly as the internal fault's getter returns it and is
        // not copied here.
        this(mfdo.getFaultCode(), mfdo.getMessage(), mfdo.getFaultConditions());
    }

    public final String getFaultCode()
    {
        return this.faultCode;
    }

    public final void setFaultCode(String faultCode)
    {
        this.faultCode = faultCode;
    }

    public final String getMessage()
    {
        return message;
    }

    public final void setMessage(String message)
    {
        this.message = message;
    }

    public final List<FaultCondition> getFaultConditionsList()
    {
        return faultConditionsList;
    }

    public final void setFaultConditionsList(List<FaultCondition> faultConditionsList)
    {
        this.faultConditionsList = faultConditionsList;
    }
}
