package com.mathworks.matlabserver.jsonconverter;

import com.mathworks.matlabserver.internalservices.faults.MessageFaultDO;

import java.io.Serializable;

import app.ui.DataObject;
import app.ui.MessageContainer;

/**
 * The body of the message service's answer: the batch uuid, the reply messages grouped by name,
 * and a fault that, when set, failed the whole batch.
 */
@DataObject
public class JsonResponsePayload implements Serializable {

    private static final long serialVersionUID = 1L;

    private String uuid;
    private MessageContainer messages;
    private MessageFaultDO fault;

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

    public MessageFaultDO getFault() {
        return fault;
    }

    public void setFault(MessageFaultDO fault) {
        this.fault = fault;
    }
}
