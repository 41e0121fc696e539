/*
 * Turns an internal response message into a client-side view holding its uuid and a list of
 * converted faults, which hasFaults checks for emptiness.
 */
package com.mathworks.mlsclient.api.dataobjects;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import java.util.ArrayList;
import java.util.List;

public class ResponseDO
{
    private final List<MessageFaultDO> faults = new ArrayList<MessageFaultDO>();

    private String uuid;


    public ResponseDO()
    {
    }

    public ResponseDO(AbstractResponseMessageDO armdo)
    {
        if (armdo == null)
        {
            // A null message leaves the uuid null and the fault list empty.
            return;
        }

        this.uuid = armdo.getUuid();

        List<com.mathworks.matlabserver.internalservices.faults.MessageFaultDO> messageFaults = armdo.getMessageFaults();

        if (messageFaults != null)
        {
            for (com.mathworks.matlabserver.internalservices.faults.MessageFaultDO mfdo : messageFaults)
            {
                // Null list entries are skipped, so an internal list of [fault, null] yields one
                // converted fault.
                if (mfdo != null)
                {
                    this.faults.add(new MessageFaultDO(mfdo));
                }
            }
        }
    }

    public String getUuid()
    {
        return uuid;
    }

    public List<MessageFaultDO> getMessageFaults()
    {
        // Returns the internal list itself, so a caller that changes it also changes this response
        // and what hasFaults reports.
        return faults;
    }

    public boolean hasFaults()
    {
    	return faults.size() > 0;
    }

}
