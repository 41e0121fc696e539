package com.mathworks.mlsclient.api.dataobjects.execution;

import com.mathworks.matlabserver.internalservices.eval.FEvalOpaqueResponseMessageDO;
import com.mathworks.mlsclient.api.dataobjects.ResponseDO;

/**
 * A class to wrap the response from a MATLAB Online Server feval service request.
 *
 * @see com.mathworks.matlabserver.internalservices.eval.FEvalOpaqueResponseMessageDO
 */

public class FEvalResponseDO extends ResponseDO {
    
    /**
     * Starts as true, so an instance built with the no-argument constructor reads as an error.
     */
    private boolean isError = true;
    
    private String results;
    
    /**
     * Constructs empty FEvalResponseDO
     */
    public FEvalResponseDO() {
        
    }
    
    /**
     * Constructs FEvalResponseDO using data retrieved from an FEvalOpaqueResponseMessageDO
     * 
     * @param feormdo FEvalOpaqueResponseMessageDO
     */
    public FEvalResponseDO(FEvalOpaqueResponseMessageDO feormdo) {
        // isError and results are set here, before any subclass constructor body runs. This is
        // what lets subclasses test isError() and parse results right after calling super.
        super(feormdo);
        
        isError = feormdo.isError();
        // Subclasses parse this string as JSON when the reply has no faults and no error.
        results = feormdo.getResults();
    }
    
    /**
     * Return true if there an error executing the command; otherwise false.
     *
     * @return error true or false 
     */
    public boolean isError() {
        return isError;
    }
    
    /**
     * Returns the results of calling a built-in function.
     *
     * @return results results of calling a built-in function
     */
    public String getResults() {
        return results;
    }
}
