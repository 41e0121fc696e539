/*
 * Endpoint data plus one public client handler slot per service area, all starting null. Callers
 * set them before responses arrive, because FunctionEvalServiceImpl's bindHandlers throws
 * MissingHandlerException when executionHandler or fileSystemHandler is still null. Subclasses
 * choose the request sender.
 */
package app.ui;

import com.mathworks.mlsclient.api.dataservices.execution.ExecutionResponseHandler;
import com.mathworks.mlsclient.api.dataservices.figure.FigureResponseHandler;
import com.mathworks.mlsclient.api.dataservices.file.FileSystemResponseHandler;
import com.mathworks.mlsclient.api.dataservices.session.SessionResponseHandler;
import com.mathworks.mlsclient.api.dataservices.tabcompletion.TabCompletionResponseHandler;
import com.mathworks.mlsclient.api.dataservices.wra.WraResponseHandler;

public abstract class ServiceResponseHandlers extends ServiceEndpointBase
{
    public ExecutionResponseHandler executionHandler; // eval/feval/interrupt
    public SessionResponseHandler sessionHandler;
    public FigureResponseHandler figureHandler;
    /**
     * Also required by FunctionEvalServiceImpl, which sends open-file responses here.
     */
    public FileSystemResponseHandler fileSystemHandler;
    public TabCompletionResponseHandler tabCompletionHandler;
    public WraResponseHandler wraHandler;

    public ServiceResponseHandlers(UrlBuilder urlBuilder) {

        super(urlBuilder);
    }
}
