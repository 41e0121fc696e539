package com.mathworks.matlabserver.internalservices.message;

import java.util.UUID;

import app.ui.DataObject;
import app.ui.Identifiable;

/**
 * This is the base of all request and response messages: every message carries its own uuid,
 * which the reply echoes, and the message API version it was written for.
 */
@DataObject
public abstract class AbstractMessageDO implements Identifiable {

    private static final long serialVersionUID = 1L;

    /**
     * A new message gets a random uuid; a parsed one takes the uuid from the wire.
     */
    private String uuid = UUID.randomUUID().toString();

    private String apiVersion;

    public AbstractMessageDO() {
        super();
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[uuid=" + uuid + ", apiVersion=" + apiVersion + "]";
    }
}
