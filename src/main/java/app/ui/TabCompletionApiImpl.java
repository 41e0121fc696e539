package app.ui;

import com.mathworks.matlabserver.internalservices.tabcompletion.TabCompletionRequestMessageDO;
import com.mathworks.matlabserver.internalservices.tabcompletion.TabCompletionResponseMessageDO;
import com.mathworks.mlsclient.api.dataobjects.request.ClientMessageContainerDO;
import com.mathworks.mlsclient.api.dataobjects.tabcompletion.GetTabCompletionResponseDO;
import com.mathworks.mlsclient.api.dataservices.tabcompletion.TabCompletionResponseHandler;

import java.util.UUID;

/**
 * An API class for the Tab Completion service that implements all handlers individually.
 */
public final class TabCompletionApiImpl implements TabCompletionService {
    private final ServiceResponseHandlers serviceHandlers;
    private final RequestFactory2 requestFactory;
    
    /**
     * Creates an instance of the tab completion API.
     * @param serviceHandlers The service response handlers implemented to process the received server responses.
     * @param requestFactory The request factory used to create request messages for the service.
     */
    public TabCompletionApiImpl(ServiceResponseHandlers serviceHandlers, RequestFactory2 requestFactory) {
        this.serviceHandlers = serviceHandlers;
        this.requestFactory = requestFactory;
    }
    
    /** {@inheritDoc} */
    @Override
    public final void registerHandlers(MessageContainer container, ClientMessageContainerDO clientContainer) throws ServiceException {
        ResponseDispatcher.dispatch(TabCompletionResponseMessageDO.class, GetTabCompletionResponseDO.class, container, clientContainer);
    }
    
    /** {@inheritDoc} */
    @Override
    public final void bindHandlers(ClientMessageContainerDO clientContainer) throws ServiceException {
        // The null check comes before dispatch, so a missing handler throws and leaves the tab
        // completion responses in clientContainer.
        TabCompletionResponseHandler getTabCompletionResponseHandler = serviceHandlers.tabCompletionHandler;
        if (getTabCompletionResponseHandler == null) {
            throw new MissingHandlerException(TabCompletionResponseHandler.class.getName());
        }
        ResponseDispatcher.dispatchToHandler(GetTabCompletionResponseDO.class, "getTabCompletionResponse", getTabCompletionResponseHandler, clientContainer);
    }
    
    /** {@inheritDoc} */
    @Override
    public final MessageRequest createTabCompletionRequest(String uuid) {
        TabCompletionRequestMessageDO message = new TabCompletionRequestMessageDO();
        // The uuid argument is sent as the partial string to complete, not as the message id.
        message.setPartialString(uuid);

        // The message id is a fresh random UUID on every call, so two requests for the same text
        // never share an id.
        message.setUuid(UUID.randomUUID().toString());

        return new MessageRequest(message, ExecutorKind.WORKER, true);
    }
}
