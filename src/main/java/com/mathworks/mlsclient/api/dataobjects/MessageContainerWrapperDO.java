/*
 * Holds one MessageContainer given at construction. With no setter, getMessageContainer always
 * returns that same reference.
 */
package com.mathworks.mlsclient.api.dataobjects;

import app.ui.MessageContainer;

/**
 * Wrapper class to contain a MessageContainer.
 */
public final class MessageContainerWrapperDO
{
    private MessageContainer container;

    public MessageContainerWrapperDO(MessageContainer container)
    {
        this.container = container;
    }

    public final MessageContainer getMessageContainer()
    {
        return container;
    }
}
