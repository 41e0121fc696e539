package com.mathworks.matlabserver.internalservices.client;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import java.util.Map;

import app.ui.DataObject;

/**
 * Reply to a client-type message: the properties the server keeps for this client type.
 */
@DataObject
public class ClientTypeResponseMessageDO extends AbstractResponseMessageDO {

    private static final long serialVersionUID = 1L;

    private Map<String, String> properties;

    public Map<String, String> getProperties() {
        return properties;
    }

    public void setProperties(Map<String, String> properties) {
        this.properties = properties;
    }
}
