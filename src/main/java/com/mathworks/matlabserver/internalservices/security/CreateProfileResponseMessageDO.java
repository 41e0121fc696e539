/*
 * A response message data object that carries an optional fault text alongside whatever the
 * abstract response base class holds.
 */
package com.mathworks.matlabserver.internalservices.security;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import app.ui.DataObject;

@DataObject
public class CreateProfileResponseMessageDO extends AbstractResponseMessageDO {
    private static final long serialVersionUID = 1L;
    public static final String NAME = "CreateProfileResponseMessage";

    /**
     * Stays null until setFaultMessage is called; nothing in this class sets a default or
     * validates it.
     */
    private String faultMessage;

    public void setFaultMessage(String faultMessage) {
        this.faultMessage = faultMessage;
    }

    public String getFaultMessage() {
        return faultMessage;
    }

}
