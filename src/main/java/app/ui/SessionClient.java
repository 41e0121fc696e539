package app.ui;

import com.mathworks.matlabserver.jsonconverter.JsonResponsePayload;
import com.mathworks.mlsclient.api.dataobjects.request.ClientMessageContainerDO;
import com.mathworks.mlsclient.api.dataservices.AsyncServiceResponseHandler;

/**
 * The compute session's message-service client: the endpoint its requests go to, the services
 * that queue requests (compute resource, evaluation, figures), and the flush that posts the
 * queued requests as one batch and hands back the replies as a container.
 */
public final class SessionClient {
    private final ServiceManager services;

    public SessionClient(AsyncServiceResponseHandler responseHandler, UrlBuilder urlBuilder) {
        this.services = new ServiceManager(responseHandler, urlBuilder);
        // Figure replies go to the figure registry; without a figure handler the figure service
        // refuses every reply once it exists.
        this.services.responseHandlers().figureHandler = new FigureRegistry();
    }

    public ServiceEndpointBase getEndpoint() {
        return services.responseHandlers();
    }

    public WraService getWraService() {
        return services.wraService();
    }

    /** Evaluation: eval, feval and interrupt. */
    public FunctionEvalService getComputeClient() {
        return services.functionEvalService();
    }

    public FigureService getFigureService() {
        return services.figureService();
    }

    /** Drive files of the session: list, current folder, create, open, rename, delete. */
    public FileSystemService getFileService() {
        return services.fileSystemService();
    }

    /** Posts the queued requests under the given batch id and returns their replies. */
    public ClientMessageContainerDO sendRequest(String uuid) throws ServiceException {
        JsonResponsePayload payload = services.responseHandlers().requestSender().flush(uuid);
        return services.toContainer(payload);
    }

    /** Hands replies to the response handlers of the services. */
    public void sendMessage(ClientMessageContainerDO container) throws ServiceException {
        services.dispatchResponse(container);
    }
}
