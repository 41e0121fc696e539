/*
 * Extends the class-keyed container of ResponseDO objects with a uuid and a MessageFaultDO, both
 * set by the single constructor and replaceable through final setters; the stored responses are
 * handled only by the inherited container methods.
 */
package com.mathworks.mlsclient.api.dataobjects.request;

import com.mathworks.mlsclient.api.dataobjects.MessageFaultDO;
import com.mathworks.mlsclient.api.dataobjects.ResponseDO;

import app.ui.DataObject;

@DataObject
public final class ClientMessageContainerDO extends GenericObjectContainerDO<ResponseDO> {
    private static final long serialVersionUID = 1L;
    
    private String uuid;
    private MessageFaultDO fault;
    
    /**
     * No no-argument constructor is declared, so every instance needs both arguments, and neither
     * is checked for null.
     */
    public ClientMessageContainerDO(String uuid, MessageFaultDO fault) {
        this.uuid = uuid;
        this.fault = fault;
    }

    /**
     * @return the uuid
     */
    public final String getUuid() {
        return uuid;
    }

    /**
     * @param uuid the uuid to set
     */
    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * @return the fault
     */
    public final MessageFaultDO getFault() {
        return fault;
    }

    /**
     * @param fault the fault to set
     */
    public final void setFault(MessageFaultDO fault) {
    	this.fault = fault;
    }
        
}
