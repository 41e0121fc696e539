/*
 * Two-step response contract: registerHandlers fills a client container from the raw messages, and
 * bindHandlers later delivers that container's objects to client handlers.
 */
package app.ui;

import com.mathworks.mlsclient.api.dataobjects.request.ClientMessageContainerDO;

public interface ResponseProcessor
{
    void registerHandlers(MessageContainer messageContainer, ClientMessageContainerDO clientMessageContainerDO)
            throws ServiceException;

    void bindHandlers(ClientMessageContainerDO clientMessageContainerDO)
            throws ServiceException;
}
