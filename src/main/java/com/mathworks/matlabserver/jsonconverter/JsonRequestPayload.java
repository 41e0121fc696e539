package com.mathworks.matlabserver.jsonconverter;

import java.io.Serializable;

import app.ui.DataObject;
import app.ui.MessageContainer;

/**
 * The body of one post to the JSON message service: a batch uuid and the messages, written as
 * {"uuid": ..., "messages": {"Name": [ {...}, ... ], ...}}.
 */
@DataObject
public class JsonRequestPayload implements Serializable {

    private static final long serialVersionUID = 1L;

    private String uuid;
    private MessageContainer messages;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public MessageContainer getMessages() {
        return messages;
    }

    public void setMessages(MessageContainer messages) {
        this.messages = messages;
    }
}
