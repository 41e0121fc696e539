/*
 * Execution response handler whose three callbacks, for eval, feval and interrupt responses, all
 * have empty bodies. Any response delivered to it is accepted and dropped without effect.
 */
package app.ui;

import com.mathworks.mlsclient.api.dataobjects.execution.EvalResponseDO;
import com.mathworks.mlsclient.api.dataobjects.execution.FEvalResponseDO;
import com.mathworks.mlsclient.api.dataobjects.execution.InterruptResponseDO;
import com.mathworks.mlsclient.api.dataservices.execution.ExecutionResponseHandler;

public final class NoOpExecutionHandler implements ExecutionResponseHandler {
    @Override
    public final void evalResponse(EvalResponseDO response) {
    }

    @Override
    public final void fevalResponse(FEvalResponseDO response) {
    }

    @Override
    public final void interruptResponse(InterruptResponseDO response) {
    }
}
