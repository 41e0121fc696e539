/*
 * Callback contract for execution replies: each of the three methods receives one typed response
 * object, for eval, interrupt and feval responses respectively.
 */
package com.mathworks.mlsclient.api.dataservices.execution;

import com.mathworks.mlsclient.api.dataobjects.execution.EvalResponseDO;
import com.mathworks.mlsclient.api.dataobjects.execution.FEvalResponseDO;
import com.mathworks.mlsclient.api.dataobjects.execution.InterruptResponseDO;

public interface ExecutionResponseHandler {
    void evalResponse(EvalResponseDO response);

    void interruptResponse(InterruptResponseDO response);

    void fevalResponse(FEvalResponseDO response);
}
