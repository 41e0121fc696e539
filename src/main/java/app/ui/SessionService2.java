/*
 * Builds session-level requests for the current compute resource, logout and acquireMatlab, and
 * queues them on the sender from ServiceResponseHandlers, returning the id that the sender's
 * enqueue gives back. Every request here uses ExecutorKind.ADAPTER and the two-argument
 * MessageRequest constructor. logoutRequest builds the logout request without queuing it. logout
 * queues that request, and sequencedLogoutRequest tags it with a sequence that MessageDispatcher's
 * drain takes into account when it picks the smallest sequence of a batch. registerHandlers pairs
 * server response messages with client response types, and bindHandlers routes three client types
 * to the WraResponseHandler, throwing if it is unset.
 */
package app.ui;

import com.mathworks.matlabserver.internalservices.compute.GetCurrentComputeResourceRequestDO;
import com.mathworks.matlabserver.internalservices.compute.GetCurrentComputeResourceResponseDO;
import com.mathworks.matlabserver.internalservices.security.AcquireMatlabRequestMessageDO;
import com.mathworks.matlabserver.internalservices.security.AcquireMatlabResponseMessageDO;
import com.mathworks.matlabserver.internalservices.security.CurrentUserResponseMessageDO;
import com.mathworks.matlabserver.internalservices.security.LogoutRequestMessageDO;
import com.mathworks.matlabserver.internalservices.security.LogoutResponseMessageDO;
import com.mathworks.mlsclient.api.dataobjects.request.ClientMessageContainerDO;
import com.mathworks.mlsclient.api.dataobjects.wra.AcquireMatlabResponseDO;
import com.mathworks.mlsclient.api.dataobjects.wra.GetCurrentUserResponseDO;
import com.mathworks.mlsclient.api.dataobjects.wra.LogoutResponseDO;
import com.mathworks.mlsclient.api.dataservices.wra.WraResponseHandler;

import java.util.Map;
import java.util.UUID;

public final class SessionService2 implements WraService {

    /**
     * Source of both the sender and wraHandler, each read again on every call.
     */
    private final ServiceResponseHandlers serviceHandlers;

    private final RequestFactory2 requestFactory;

    public SessionService2(final ServiceResponseHandlers mobileServiceHandlers, RequestFactory2 factory) {
        serviceHandlers = mobileServiceHandlers;
        requestFactory = factory;
    }

    @Override
    public final String getCurrentComputeResource(final String computeSessionId){
        final RequestSender request = serviceHandlers.requestSender();

        final GetCurrentComputeResourceRequestDO wraRequest = new GetCurrentComputeResourceRequestDO();
        // Each request gets its own random UUID, which is also what enqueue hands back from
        // MessageDispatcher.
        wraRequest.setUuid(UUID.randomUUID().toString());
        wraRequest.setComputeSessionId(computeSessionId);

        return request.enqueue(new MessageRequest(wraRequest, ExecutorKind.ADAPTER));
    }
    @Override
    public final String logout(final String computeSessionId) {
        // Reuses logoutRequest, so the queued logout request and the one returned unqueued are
        // built the same way.
        final MessageRequest request = logoutRequest(computeSessionId);
        return serviceHandlers.requestSender().enqueue(request);
    }

    @Override
    public final String acquireMatlab(final String clientType,
                                      final boolean forceConcurrentSessionLogout,
                                      final String resourceDefinitionID,
                                      final Map<String, String> matchingLabels) {
        final RequestSender request = serviceHandlers.requestSender();

        final AcquireMatlabRequestMessageDO wraRequest = new AcquireMatlabRequestMessageDO();
        wraRequest.setUuid(UUID.randomUUID().toString());
        wraRequest.setClientType(clientType);
        wraRequest.setForceConcurrentSessionLogout(forceConcurrentSessionLogout);
        wraRequest.setResourceDefinitionId(resourceDefinitionID);
        // All four caller values are set on the message as given; none of them is checked here.
        wraRequest.setMatchLabels(matchingLabels);
        return request.enqueue(new MessageRequest(wraRequest, ExecutorKind.ADAPTER));
    }

    @Override
    public final void registerHandlers(MessageContainer mc,
                                          ClientMessageContainerDO cmc) throws ServiceException {
        ResponseDispatcher.dispatch(LogoutResponseMessageDO.class, LogoutResponseDO.class, mc, cmc);
        // The server-side GetCurrentComputeResourceResponseDO is imported, so the client type with
        // the same simple name must be written fully qualified here and in bindHandlers.
        ResponseDispatcher.dispatch(GetCurrentComputeResourceResponseDO.class, com.mathworks.mlsclient.api.dataobjects.wra.GetCurrentComputeResourceResponseDO.class, mc, cmc);
        ResponseDispatcher.dispatch(CurrentUserResponseMessageDO.class, GetCurrentUserResponseDO.class, mc, cmc);
        ResponseDispatcher.dispatch(AcquireMatlabResponseMessageDO.class, AcquireMatlabResponseDO.class, mc, cmc);
    }

    @Override
    public final void bindHandlers(ClientMessageContainerDO cmc)
            throws ServiceException  {
        // A missing WraResponseHandler throws MissingHandlerException before any type is bound.
        WraResponseHandler wraResponseHandler =  serviceHandlers.wraHandler;
        if (wraResponseHandler == null) {
            throw new MissingHandlerException(WraResponseHandler.class.getName());
        }
        // Each call pairs a client response type with a handler method name on the
        // WraResponseHandler.
        ResponseDispatcher.dispatchToHandler(LogoutResponseDO.class, "logoutResponse", wraResponseHandler, cmc);

        wraResponseHandler =  serviceHandlers.wraHandler;
        if (wraResponseHandler == null) {
            throw new MissingHandlerException(WraResponseHandler.class.getName());
        }
        ResponseDispatcher.dispatchToHandler(com.mathworks.mlsclient.api.dataobjects.wra.GetCurrentComputeResourceResponseDO.class, "getCurrentComputeResourceResponse", wraResponseHandler, cmc);

        wraResponseHandler =  serviceHandlers.wraHandler;
        if (wraResponseHandler == null) {
            throw new MissingHandlerException(WraResponseHandler.class.getName());
        }
        ResponseDispatcher.dispatchToHandler(GetCurrentUserResponseDO.class, "getCurrentUserResponse", wraResponseHandler, cmc);

    }

    @Override
    public final MessageRequest sequencedLogoutRequest(final String computeSessionId, final Long sequence) {
        final MessageRequest request = logoutRequest(computeSessionId);
        // The sequence is set after the request is built and may be null. In MessageDispatcher's
        // drain a null sequence is ignored; otherwise the smallest across the batch is posted, for
        // example 5 rather than 9.
        request.sequence = sequence;
        return request;
    }

    @Override
    public final MessageRequest logoutRequest(final String computeSessionId) {
        final LogoutRequestMessageDO wraRequest = new LogoutRequestMessageDO();
        wraRequest.setComputeSessionId(computeSessionId);
        // A new UUID on every call means two logout requests built for the same session are still
        // distinct messages. The request is returned without being queued.
        wraRequest.setUuid(UUID.randomUUID().toString());
        return new MessageRequest(wraRequest, ExecutorKind.ADAPTER);
    }
}
