/*
 * Base for asynchronous response handlers: subclasses must handle service exceptions, and may
 * optionally override an empty pre-handling hook.
 */
package com.mathworks.mlsclient.api.dataservices;

import com.mathworks.mlsclient.api.dataobjects.request.ClientMessageContainerDO;

import app.ui.ServiceException;

public abstract class AsyncServiceResponseHandler {

    public abstract void exceptionResponse(ServiceException exception);

    public void preHandleResponses(ClientMessageContainerDO responseMessageContainer) {
    }
}
