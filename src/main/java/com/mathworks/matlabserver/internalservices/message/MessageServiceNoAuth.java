package com.mathworks.matlabserver.internalservices.message;

import app.ui.MessageContainer;

/**
 * Interface that sends message containers like MessageService, but does not perform authentication.
 */
public interface MessageServiceNoAuth {

    /**
     * It sends a MessageContainer to perform the set of requests (1 or many) being described in the MessageContainer.
     * 
     * No compute token is used.
     * 
     * @param container e.g. a login request.
     * @return the container with the response to the sent container.
     */
    public MessageContainer sendMessages(MessageContainer container);
}
