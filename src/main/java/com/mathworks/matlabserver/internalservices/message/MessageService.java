package com.mathworks.matlabserver.internalservices.message;

import com.mathworks.matlabserver.internalservices.compute.ComputeTokenDO;

import app.ui.MessageContainer;
import app.ui.UserToken;

/**
 * Interface to send message containers on behalf of a user (represented by the UserToken).
 */
public interface MessageService {

    /**
     * It sends a MessageContainer to perform the set of requests (1 or many) being described in the MessageContainer.
     * 
     * @param currentLoggedInUser caller whose credentials are used for sending the request. This may or may not be the same as the UserToken in the container.
     * @param computeToken compute token the request is performed with.
     * @param container e.g. a login request.
     * @return the container with the response to the sent container.
     */
    public MessageContainer sendMessages(UserToken currentLoggedInUser, ComputeTokenDO computeToken, MessageContainer container);

    /**
     * It sends a MessageContainer to perform the set of requests (1 or many) being described in the MessageContainer.
     * 
     * @param currentLoggedInUser caller whose credentials are used for sending the request. This may or may not be the same as the UserToken in the container.
     * @param container e.g. a login request.
     * @return the container with the response to the sent container.
     */
    public MessageContainer sendMessages(UserToken currentLoggedInUser, MessageContainer container);
}
