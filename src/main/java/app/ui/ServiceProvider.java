/*
 * Entry point that hands out the six services and the handler set. It sends raw JSON through
 * sendJson and a MessageRequest through sendRequest, and dispatchResponse delivers the resulting
 * container to client handlers.
 */
package app.ui;

import com.mathworks.mlsclient.api.dataobjects.request.ClientMessageContainerDO;

public interface ServiceProvider
{
    FigureService figureService();

    SessionService sessionService();

    ServiceResponseHandlers responseHandlers();

    void dispatchResponse(ClientMessageContainerDO clientMessageContainerDO)
            throws ServiceException;

    ClientMessageContainerDO sendRequest(MessageRequest messageRequest);

    FunctionEvalService functionEvalService();

    FileSystemService fileSystemService();

    TabCompletionService tabCompletionService();

    ClientMessageContainerDO sendJson(String json);

    WraService wraService();
}
