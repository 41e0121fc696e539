package com.mathworks.mlsclient.api.dataobjects.figure;

import com.mathworks.matlabserver.internalservices.eval.FEvalOpaqueResponseMessageDO;
import com.mathworks.mlsclient.api.dataobjects.execution.FEvalResponseDO;

/**
 * A class to wrap the response from a feval based request. This DO is intended
 * to be a wrapper for data coming from the MATLAB close(Figure) based calls.
 *
 */
public final class CloseFigureResponseDO extends FEvalResponseDO {

    /**
     * Adds nothing to FEvalResponseDO. The results string stays available through getResults().
     */
    public CloseFigureResponseDO() {
        super();
    }

    /**
     * Constructs FEvalResponseDO using data retrieved from an
     * FEvalOpaqueResponseMessageDO
     *
     * @param feormdo FEvalOpaqueResponseMessageDO
     */
    public CloseFigureResponseDO(FEvalOpaqueResponseMessageDO feormdo) {
        super(feormdo);
    }
}
