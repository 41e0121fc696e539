/*
 * Builds eval, feval and interrupt messages, each with a fresh random UUID, and queues them on the
 * shared RequestSender as async WORKER requests. Each method returns whatever sendAsync returns,
 * which RequestSender documents as the uuid of the first message. Responses come back in two steps
 * that ServiceManager runs. In toContainer, registerHandlers pairs each raw eval, feval, interrupt
 * and open-file response class with its client data class in the container. In dispatchResponse,
 * bindHandlers then passes those objects to the client handlers. Both executionHandler and
 * fileSystemHandler must be set before bindHandlers runs.
 */
package app.ui;

import com.mathworks.matlabserver.internalservices.eval.EvalRequestMessageDO;
import com.mathworks.matlabserver.internalservices.eval.EvalResponseMessageDO;
import com.mathworks.matlabserver.internalservices.eval.FEvalOpaqueRequestMessageDO;
import com.mathworks.matlabserver.internalservices.eval.FEvalOpaqueResponseMessageDO;
import com.mathworks.matlabserver.internalservices.eval.InterruptRequestMessageDO;
import com.mathworks.matlabserver.internalservices.eval.InterruptResponseMessageDO;
import com.mathworks.matlabserver.internalservices.file.OpenFileResponseMessageDO;
import com.mathworks.matlabserver.internalservices.message.AbstractMessageDO;
import com.mathworks.mlsclient.api.dataobjects.execution.EvalResponseDO;
import com.mathworks.mlsclient.api.dataobjects.execution.FEvalResponseDO;
import com.mathworks.mlsclient.api.dataobjects.execution.InterruptResponseDO;
import com.mathworks.mlsclient.api.dataobjects.file.OpenFileResponseDO;
import com.mathworks.mlsclient.api.dataobjects.request.ClientMessageContainerDO;
import com.mathworks.mlsclient.api.dataservices.execution.ExecutionResponseHandler;
import com.mathworks.mlsclient.api.dataservices.file.FileSystemResponseHandler;

import java.util.UUID;

public final class FunctionEvalServiceImpl implements FunctionEvalService
{
    private final RequestFactory2 requestFactory;
    private final ServiceResponseHandlers responseHandlers;

    public FunctionEvalServiceImpl(ServiceResponseHandlers responseHandlers, RequestFactory2 requestFactory) {

        this.responseHandlers = responseHandlers;
        this.requestFactory = requestFactory;
    }

    @Override
    public String eval(String command, int displayContext) {

        // The sender is fetched on every call. When the handlers are a RequestSenderHandlers, as
        // ServiceManager builds them, this is one lazily created MessageDispatcher, so every
        // service queues on the same sender.
        final RequestSender requestSender = responseHandlers.requestSender();

        final EvalRequestMessageDO evalRequestMessageDO = new EvalRequestMessageDO();

        // A new random UUID identifies this request. The request holds only this message, so the
        // uuid that sendAsync returns is this one.
        String requestId = UUID.randomUUID().toString();
        evalRequestMessageDO.setUuid(requestId);

        evalRequestMessageDO.setMcode(command);
        evalRequestMessageDO.setWidth(displayContext);
        evalRequestMessageDO.setHeight(0);

        evalRequestMessageDO.setTimeout(240);

        // true marks the request async: sendAsync only queues it for the next flush, and the
        // result arrives later through evalResponse on the execution handler.
        return requestSender.sendAsync(new MessageRequest(evalRequestMessageDO, ExecutorKind.WORKER, true));
    }


    @Override
    public String feval(String function, String[] args, int nargOut, int priority) {

        final RequestSender requestSender = responseHandlers.requestSender();

        final FEvalOpaqueRequestMessageDO messageDO = new FEvalOpaqueRequestMessageDO();

        String requestId = UUID.randomUUID().toString();
        messageDO.setUuid(requestId);

        // quote arguments that are neither quoted already nor literal
        if (args != null)
            for (int i = 0; i < args.length; i ++) {
                // Null args skip this loop and are sent as null. The loop rewrites the caller's
                // array in place, so the caller sees the quoted values afterwards.
                String a = args[i];

                // A non-null argument is wrapped in double quotes only when it doesn't start with
                // a double quote and RequestFactory2.isInteger rejects it. E.g. abc becomes "abc",
                // while "abc" is kept. Only the leading quote is checked, so "abc with no closing
                // quote is also kept.
                if (a != null && !a.startsWith("\"") && !RequestFactory2.isInteger(a)) {
                    args[i] = "\"" + a + "\"";
                }
            }

        messageDO.setArguments(args);
        messageDO.setFunction(function);
        messageDO.setNargout(nargOut);
        messageDO.setPriority(priority);
        messageDO.setTimeoutMs(0L);

        return requestSender.sendAsync(new MessageRequest(messageDO, ExecutorKind.WORKER, true));
    }


    @Override
    public String interrupt() {

        final RequestSender requestSender = responseHandlers.requestSender();

        // Only a fresh UUID is set on the interrupt message. Like eval and feval, it is queued
        // async for the worker.
        AbstractMessageDO interruptRequest = new InterruptRequestMessageDO();
        interruptRequest.setUuid(UUID.randomUUID().toString());

        return requestSender.sendAsync(new MessageRequest(interruptRequest, ExecutorKind.WORKER, true));
    }


    @Override
    public void registerHandlers(MessageContainer container, ClientMessageContainerDO messageContainer)
            throws ServiceException {

        // Each call pairs a raw response message class with the client data class that
        // bindHandlers later hands to a handler. The open-file response is mapped here along with
        // eval, feval and interrupt.
        ResponseDispatcher.dispatch(EvalResponseMessageDO.class, EvalResponseDO.class, container, messageContainer);

        ResponseDispatcher.dispatch(FEvalOpaqueResponseMessageDO.class, FEvalResponseDO.class, container, messageContainer);
        ResponseDispatcher.dispatch(InterruptResponseMessageDO.class, InterruptResponseDO.class, container, messageContainer);
        ResponseDispatcher.dispatch(OpenFileResponseMessageDO.class, OpenFileResponseDO.class,  container, messageContainer);
    }


    @Override
    public void bindHandlers(ClientMessageContainerDO message)
            throws ServiceException {

    {
        // Each block checks its handler and throws MissingHandlerException when it is null. With
        // no execution handler, the first block throws and none of the four dispatches runs. The
        // blocks only scope the local variable.
        ExecutionResponseHandler clientHandler = responseHandlers.executionHandler;

        if (clientHandler == null)
            throw new MissingHandlerException(ExecutionResponseHandler.class.getName());

        // The string names the handler method that receives the EvalResponseDO objects found in
        // the message.
        ResponseDispatcher.dispatchToHandler(EvalResponseDO.class, "evalResponse", clientHandler, message);
    }

    {
        ExecutionResponseHandler clientHandler = responseHandlers.executionHandler;

        if (clientHandler == null)
            throw new MissingHandlerException(ExecutionResponseHandler.class.getName());

        ResponseDispatcher.dispatchToHandler(FEvalResponseDO.class, "fevalResponse", clientHandler, message);
    }

    {
        ExecutionResponseHandler clientHandler = responseHandlers.executionHandler;

        if (clientHandler == null)
            throw new MissingHandlerException(ExecutionResponseHandler.class.getName());

        ResponseDispatcher.dispatchToHandler(InterruptResponseDO.class, "interruptResponse", clientHandler, message);
    }

    {
        // The open-file response goes to the file-system handler. That handler must be set even if
        // only eval is used, because every bindHandlers call runs all four blocks.
        FileSystemResponseHandler clientHandler = responseHandlers.fileSystemHandler;

        if (clientHandler == null)
            throw new MissingHandlerException(FileSystemResponseHandler.class.getName());

        ResponseDispatcher.dispatchToHandler(OpenFileResponseDO.class, "openFileResponse", clientHandler, message);
    }

}
}
