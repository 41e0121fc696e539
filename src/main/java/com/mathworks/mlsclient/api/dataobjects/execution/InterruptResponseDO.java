package com.mathworks.mlsclient.api.dataobjects.execution;

import com.mathworks.matlabserver.internalservices.eval.InterruptResponseMessageDO;
import com.mathworks.mlsclient.api.dataobjects.ResponseDO;

/**
 * A class to wrap the response from a MATLAB Online Server interrupt statement service request.
 * An interrupt is used to stop execution of a command.
 * 
 *
 * @see com.mathworks.matlabserver.internalservices.eval.InterruptResponseMessageDO
 */

public final class InterruptResponseDO extends ResponseDO {
    
    /**
     * Constructs empty InterruptResponseDO
     */
    public InterruptResponseDO() {
        
    }
    
    /**
     * Constructs InterruptResponseDO using data retrieved from an InterruptResponseMessageDO
     * 
     * @param irmdo InterruptResponseMessageDO
     */
    public InterruptResponseDO(InterruptResponseMessageDO irmdo) {
        // Adds no fields. Only what the base constructor takes from the message is kept.
        super(irmdo);
    }
    
}
