/*
 * Every request goes through the single RequestSenderHandlers built here. sendJson and sendRequest
 * send synchronously. toContainer then turns the reply into a ClientMessageContainerDO by letting
 * each created service register its response types. dispatchResponse runs the outer handler's
 * preHandleResponses and binds that container to each created service's client handlers. Services
 * not yet created take part in neither step. Checked exceptions leave sendJson and sendRequest
 * undeclared, wrapped as ServiceException unless they already are one.
 */
package app.ui;

import com.mathworks.matlabserver.jsonconverter.JsonResponsePayload;
import com.mathworks.mlsclient.api.dataobjects.MessageFaultDO;
import com.mathworks.mlsclient.api.dataobjects.request.ClientMessageContainerDO;
import com.mathworks.mlsclient.api.dataservices.AsyncServiceResponseHandler;

import java.util.ArrayList;

/**
 * Creates the services on first use and hands response messages to the services created so far.
 */
public final class ServiceManager implements ServiceProvider
{
    /**
     * Holds the handler fields and the one request sender shared by every service this manager
     * creates.
     */
    private final ServiceResponseHandlers responseHandlers;
    /**
     * Outer handler. Its preHandleResponses runs on every dispatchResponse before any service
     * binds.
     */
    private AsyncServiceResponseHandler responseHandler;

    private FigureService figureService;
    private SessionService sessionService;
    private FunctionEvalService functionEvalService;
    private FileSystemService fileSystemService;
    private TabCompletionService tabCompletionService;
    private WraService wraService;

    private final RequestFactory2 requestFactory;
    /**
     * One cache created here and passed only to the figure service.
     */
    private TimedCache cache;
    
    public ServiceManager(AsyncServiceResponseHandler responseHandler, UrlBuilder urlBuilder) {

        this.responseHandlers = new RequestSenderHandlers(urlBuilder);
        this.responseHandler = responseHandler;

        this.requestFactory = new RequestFactory2();
        this.cache = new TimedCache();
    }


    @Override
    public ServiceResponseHandlers responseHandlers() { return responseHandlers; }

    @Override
    public FunctionEvalService functionEvalService() {

        // Every service getter locks on this manager, so concurrent first calls still build one
        // instance.
        synchronized (this) {
            if (functionEvalService == null)
                functionEvalService = new FunctionEvalServiceImpl(responseHandlers, requestFactory);
            return functionEvalService;
        }
    }

    @Override
    public WraService wraService() {

        synchronized (this) {
            if (wraService == null)
                wraService = new SessionService2(responseHandlers, requestFactory);
            return wraService;
        }
    }

    @Override
    public SessionService sessionService() {

        synchronized (this) {
            if (sessionService == null)
                sessionService = new SessionApiImpl(responseHandlers, requestFactory);
            return sessionService;
        }
    }

    @Override
    public FigureService figureService() {

        synchronized (this) {
            if (figureService == null)
                figureService = new FigureServiceClient(responseHandlers, requestFactory, cache);
            return figureService;
        }
    }



    @Override
    public TabCompletionService tabCompletionService() {

        synchronized (this) {
            if (tabCompletionService == null)
                tabCompletionService = new TabCompletionApiImpl(responseHandlers, requestFactory);
            return tabCompletionService;
        }
    }

    @Override
    public FileSystemService fileSystemService() {

        synchronized (this) {
            if (fileSystemService == null)
                fileSystemService = new FileService2(responseHandlers, requestFactory);
            return fileSystemService;
        }
    }

    @Override
    public ClientMessageContainerDO sendJson(String json) {

        try {
            // Blocks for the reply, then builds the container. Delivering it to the handlers is
            // left to the caller, through dispatchResponse.
            JsonResponsePayload responsePayload = responseHandlers.requestSender().sendSync(json);

            return toContainer(responsePayload);
        }
        catch (Exception ex) {

            // A ServiceException is rethrown as is. Any other exception, including runtime ones
            // from toContainer, is wrapped. The compiler sees no checked exception here, so
            // callers cannot catch ServiceException by type around sendJson, though catching
            // Exception works.
            if (ex instanceof ServiceException)
                throw sneakyThrow(ex);

            throw sneakyThrow(new ServiceException("Error submitting request.", ex));
        }
    }

    private ClientMessageContainerDO sendBatch(ArrayList<MessageRequest> messages) {

        try {
            JsonResponsePayload responsePayload = responseHandlers.requestSender().sendBatch(messages);

            return toContainer(responsePayload);
        }
        catch (Exception ex) {

            if (ex instanceof ServiceException)
                throw sneakyThrow(ex);

            throw sneakyThrow(new ServiceException("Error submitting request.", ex));
        }
    }

    @Override public ClientMessageContainerDO sendRequest(MessageRequest request) {

        // A single request goes through the batch path as a one-element list, so both share the
        // same reply handling.
        ArrayList<MessageRequest> requests = new ArrayList<>(1);
        requests.add(request);
        return sendBatch(requests);
    }


    @Override
    public void dispatchResponse(ClientMessageContainerDO container) throws ServiceException {

        try {
            // preHandleResponses runs first. Services then bind in a fixed order: wra, session,
            // figure, tab completion, function eval, file system.
            responseHandler.preHandleResponses(container);

            // The null check skips services never created. Later branches test the field and then
            // call the getter, which returns the existing instance.
            if (wraService != null)
                wraService.bindHandlers(container);

            if (sessionService != null)
                sessionService.bindHandlers(container);


            if (figureService != null)
                figureService().bindHandlers(container);

            if (tabCompletionService != null)
                tabCompletionService().bindHandlers(container);

            if (functionEvalService != null)
                functionEvalService().bindHandlers(container);

            if (fileSystemService != null)
                fileSystemService().bindHandlers(container);


        } catch (Exception ex) {


            // A ServiceException from a bindHandlers call, such as MissingHandlerException, passes
            // through. Anything else, including runtime errors from the handlers, is wrapped with
            // a generic message.
            if (ex instanceof ServiceException)
                throw (ServiceException)ex;

            throw new ServiceException("Error submitting request.", ex);
        }
    }

    ClientMessageContainerDO toContainer(JsonResponsePayload response) throws ServiceException {

        // A null payload, null messages or zero messages all fail here, before any service sees
        // the reply.
        if ((response == null) || (response.getMessages() == null) || (response.getMessages().allMessages().size() == 0))
            throw new ServiceException("Empty MessageContainer. Failed to get request response.");

        // The fault is optional; a reply without one gives a container with a null fault.
        MessageFaultDO mfdo = (response.getFault() == null) ? null : new MessageFaultDO(response.getFault());
        ClientMessageContainerDO container = new ClientMessageContainerDO(response.getUuid(), mfdo);

        // Each created service maps its message types into the same container, in the same order
        // that dispatchResponse later binds them.
        if (wraService != null)
            wraService.registerHandlers(response.getMessages(), container);

        if (sessionService != null)
            sessionService.registerHandlers(response.getMessages(), container);


        if (figureService != null)
            figureService().registerHandlers(response.getMessages(), container);

        if (tabCompletionService != null)
            tabCompletionService().registerHandlers(response.getMessages(), container);

        if (functionEvalService != null)
            functionEvalService().registerHandlers(response.getMessages(), container);

        if (fileSystemService != null)
            fileSystemService().registerHandlers(response.getMessages(), container);


        return container;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call sites T is inferred as RuntimeException, so the unchecked cast is erased and
        // the original exception is thrown unchanged. The return type only lets callers write
        // throw sneakyThrow(...).
        throw (T) thrown;
    }
}
