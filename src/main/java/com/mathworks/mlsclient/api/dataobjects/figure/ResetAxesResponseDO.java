package com.mathworks.mlsclient.api.dataobjects.figure;

import com.mathworks.matlabserver.internalservices.eval.FEvalOpaqueResponseMessageDO;
import com.mathworks.mlsclient.api.dataobjects.execution.FEvalResponseDO;

/**
 * A class to wrap the response from a feval based request. This DO is intended
 * to be a wrapper for data coming from the MATLAB ResetAxes(Figure) based
 * calls.
 *
 * @see
 * com.mathworks.matlabserver.internalservices.eval.FEvalOpaqueResponseMessageDO
 */
public final class ResetAxesResponseDO extends FEvalResponseDO {

    /**
     * Adds nothing to FEvalResponseDO. The results string is left unparsed and is read through
     * getResults().
     */
    public ResetAxesResponseDO() {
        super();
    }

    /**
     * Constructs FEvalResponseDO using data retrieved from an
     * FEvalOpaqueResponseMessageDO
     *
     * @param feormdo FEvalOpaqueResponseMessageDO
     */
    public ResetAxesResponseDO(FEvalOpaqueResponseMessageDO feormdo) {
        super(feormdo);
    }

}
