/*
 * Holds one map of string properties as a serializable data object, read and replaced whole
 * through the getter and setter, and rendered by toString through ToStringBuilder.
 */
package com.mathworks.matlabserver.internalservices.security;

import java.io.Serializable;
import java.util.Map;

import app.ui.ToStringBuilder;
import app.ui.DataObject;

@DataObject
public final class ConfigurationDO implements Serializable {

    public final Map<String, String> getClientTypeProperties() {
        return clientTypeProperties;
    }

    /**
     * Keeps the caller's map reference without copying, so null is accepted and later changes to
     * that map show through the getter.
     */
    public final void setClientTypeProperties(final Map<String, String> clientTypeProperties) {
        this.clientTypeProperties = clientTypeProperties;
    }

    private Map<String, String> clientTypeProperties;

    // /////////////////////////////////////////////////////////////////////////
    // End of property declarations
    // /////////////////////////////////////////////////////////////////////////
    private static final long serialVersionUID = 1L;

    @Override
    public final String toString() {
        return ToStringBuilder.of(this)
            .add("clientTypeProperties", clientTypeProperties)
            .toString();
    }

}
