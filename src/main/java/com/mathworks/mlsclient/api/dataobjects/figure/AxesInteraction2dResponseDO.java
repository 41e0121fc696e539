package com.mathworks.mlsclient.api.dataobjects.figure;

import com.mathworks.matlabserver.internalservices.eval.FEvalOpaqueResponseMessageDO;
import com.mathworks.mlsclient.api.dataobjects.execution.FEvalResponseDO;

/**
 * A class to wrap the response from a feval based request. This DO is intended
 * to be a wrapper for data coming from the MATLAB 2-D axes interaction based calls.
 */
public final class AxesInteraction2dResponseDO extends FEvalResponseDO {

    /**
     * Adds nothing to FEvalResponseDO. The results string is left unparsed and can be read through
     * getResults().
     */
    public AxesInteraction2dResponseDO() {
        super();
    }

    /**
     * Constructs FEvalResponseDO using data retrieved from an
     * FEvalOpaqueResponseMessageDO
     *
     * @param feormdo FEvalOpaqueResponseMessageDO
     */
    public AxesInteraction2dResponseDO(FEvalOpaqueResponseMessageDO feormdo) {
        super(feormdo);
    }
}
