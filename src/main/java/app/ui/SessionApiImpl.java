/*
 * Implements the session service over the shared request and response machinery. loadSession
 * builds a load-session-state request, attaches a client type request carrying the caller's
 * properties plus the session type, and sends both together asynchronously. registerHandlers moves
 * five kinds of session response messages out of the server container into the client container,
 * converting each into its client response object. bindHandlers then drains those objects into the
 * session handler by method name, so for a given batch it must run after registerHandlers.
 */
package app.ui;

import com.mathworks.matlabserver.internalservices.client.ClientTypeRequestMessageDO;
import com.mathworks.matlabserver.internalservices.session.CancelPendingLoadSessionResponseMessageDO;
import com.mathworks.matlabserver.internalservices.session.DeleteSessionResponseMessageDO;
import com.mathworks.matlabserver.internalservices.session.LoadSessionResponseMessageDO;
import com.mathworks.matlabserver.internalservices.session.LoadSessionStateRequestMessageDO;
import com.mathworks.matlabserver.internalservices.session.LoadSessionStateResponseDO;
import com.mathworks.matlabserver.internalservices.session.LoadSessionStateResponseMessageDO;
import com.mathworks.matlabserver.internalservices.session.SaveSessionResponseMessageDO;
import com.mathworks.matlabserver.internalservices.session.SessionNameDO;
import com.mathworks.matlabserver.internalservices.session.SessionOptionsDO;
import com.mathworks.mlsclient.api.dataobjects.request.ClientMessageContainerDO;
import com.mathworks.mlsclient.api.dataobjects.session.CancelPendingLoadSessionResponseDO;
import com.mathworks.mlsclient.api.dataobjects.session.DeleteSessionResponseDO;
import com.mathworks.mlsclient.api.dataobjects.session.LoadSessionResponseDO;
import com.mathworks.mlsclient.api.dataobjects.session.SaveSessionResponseDO;
import com.mathworks.mlsclient.api.dataservices.session.SessionResponseHandler;

import java.util.Map;
import java.util.UUID;

/**
 * An API class for the Session service that implements all handlers individually.
 */
public final class SessionApiImpl implements SessionService {
    private final ServiceResponseHandlers serviceHandlers;
    private final RequestFactory2 requestFactory;
    
    /**
     * Creates an instance of the session API.
     * @param serviceHandlers The service response handlers implemented to process the received server responses.
     * @param requestFactory The request factory used to create request messages for the service.
     */
    public SessionApiImpl(ServiceResponseHandlers serviceHandlers, RequestFactory2 requestFactory) {
        this.serviceHandlers = serviceHandlers;
        this.requestFactory = requestFactory;
    }
    
    /** {@inheritDoc} */
    @Override
    public final String loadSession(String uuid, SessionOptionsDO sessionOptions, String type, Map<String, String> properties) {
        // The sender is fetched from serviceHandlers on every call, not cached in this object.
        final RequestSender requestSender = serviceHandlers.requestSender();

        // Creates a LoadSessionStateRequest.
        LoadSessionStateRequestMessageDO message = new LoadSessionStateRequestMessageDO();
        // The message id is a fresh random UUID. The uuid parameter is used only as the session
        // name on the next line.
        message.setUuid(UUID.randomUUID().toString());
        message.setSessionName(new SessionNameDO(uuid));
        message.setSessionOptions(sessionOptions);

        // The load request is built first so that the client type request can be appended to its
        // messages list before sending.
        MessageRequest result = new MessageRequest(message, ExecutorKind.WORKER, true);

        // Sets the session type property in properties.
        properties.put("type", type);

        // Creates a ClientTypeRequest.
        ClientTypeRequestMessageDO clientTypeRequest = new ClientTypeRequestMessageDO();
        // The client type request is not sent on its own. It travels in the messages of the
        // load request, so both go out in one send.
        clientTypeRequest.setUuid(UUID.randomUUID().toString());
        // The put just above changes the caller's own map and replaces any earlier "type" entry. A
        // null map throws there, before anything is sent.
        clientTypeRequest.setProperties(properties);
        // Adds the ClientTypeRequest to the LoadSessionStateRequest.
        result.messages.add(clientTypeRequest);
        // Sends the LoadSessionStateRequest that includes the additional ClientTypeRequest.
        return requestSender.sendAsync(result);
    }
    
    /** {@inheritDoc} */
    @Override
    public final void registerHandlers(MessageContainer container, ClientMessageContainerDO clientContainer) throws ServiceException {
        // Each dispatch call takes every message of one type, converting each through a response
        // constructor that takes that message type or the base response type. A conversion failure
        // throws ServiceException and stops here, so message types later in this list stay in the
        // container.
        ResponseDispatcher.dispatch(LoadSessionResponseMessageDO.class, LoadSessionResponseDO.class, container, clientContainer);
        ResponseDispatcher.dispatch(SaveSessionResponseMessageDO.class, SaveSessionResponseDO.class, container, clientContainer);
        ResponseDispatcher.dispatch(DeleteSessionResponseMessageDO.class, DeleteSessionResponseDO.class, container, clientContainer);
        ResponseDispatcher.dispatch(CancelPendingLoadSessionResponseMessageDO.class, CancelPendingLoadSessionResponseDO.class, container, clientContainer);
        // The response class here comes from the internalservices session package, unlike the
        // other four, which come from the client dataobjects package.
        ResponseDispatcher.dispatch(LoadSessionStateResponseMessageDO.class, LoadSessionStateResponseDO.class, container, clientContainer);
    }
    
    /** {@inheritDoc} */
    @Override
    public final void bindHandlers(ClientMessageContainerDO clientContainer) throws ServiceException {
        // A missing handler throws MissingHandlerException before anything is dispatched, so every
        // converted object stays in the client container.
        SessionResponseHandler loadSessionResponseHandler = serviceHandlers.sessionHandler;
        if (loadSessionResponseHandler == null) {
            throw new MissingHandlerException(SessionResponseHandler.class.getName());
        }
        // dispatchToHandler looks up a public method named loadSessionResponse that takes
        // LoadSessionResponseDO on the handler's class. Each object is consumed before its call,
        // so if a call fails, that object is already gone and the rest remain.
        ResponseDispatcher.dispatchToHandler(LoadSessionResponseDO.class, "loadSessionResponse", loadSessionResponseHandler, clientContainer);
        // This reads the same sessionHandler field again. All five response kinds go to one
        // handler, each through its own method name.
        SessionResponseHandler saveSessionResponseHandler = serviceHandlers.sessionHandler;
        if (saveSessionResponseHandler == null) {
            throw new MissingHandlerException(SessionResponseHandler.class.getName());
        }
        ResponseDispatcher.dispatchToHandler(SaveSessionResponseDO.class, "saveSessionResponse", saveSessionResponseHandler, clientContainer);
        SessionResponseHandler deleteSessionResponseHandler = serviceHandlers.sessionHandler;
        if (deleteSessionResponseHandler == null) {
            throw new MissingHandlerException(SessionResponseHandler.class.getName());
        }
        ResponseDispatcher.dispatchToHandler(DeleteSessionResponseDO.class, "deleteSessionResponse", deleteSessionResponseHandler, clientContainer);
        SessionResponseHandler cancelPendingLoadSessionResponseHandler = serviceHandlers.sessionHandler;
        if (cancelPendingLoadSessionResponseHandler == null) {
            throw new MissingHandlerException(SessionResponseHandler.class.getName());
        }
        ResponseDispatcher.dispatchToHandler(CancelPendingLoadSessionResponseDO.class, "cancelPendingLoadSessionResponse", cancelPendingLoadSessionResponseHandler, clientContainer);
        SessionResponseHandler loadSessionStateResponseHandler = serviceHandlers.sessionHandler;
        if (loadSessionStateResponseHandler == null) {
            throw new MissingHandlerException(SessionResponseHandler.class.getName());
        }
        // The method named here must exist on the handler and take LoadSessionStateResponseDO, or
        // the reflective lookup fails with ServiceException.
        ResponseDispatcher.dispatchToHandler(LoadSessionStateResponseDO.class, "loadSessionStateResponse", loadSessionStateResponseHandler, clientContainer);
    }
}
