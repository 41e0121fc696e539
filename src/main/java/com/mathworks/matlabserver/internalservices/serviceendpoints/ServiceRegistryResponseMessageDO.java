/*
 * Response message that carries a string-to-string property map. It follows the same rules as the
 * request message: a null map becomes an empty HashMap, and equality and hash are based on the
 * map's entries alone.
 */
package com.mathworks.matlabserver.internalservices.serviceendpoints;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import java.util.HashMap;
import java.util.Map;

import app.ui.DataObject;

@DataObject
public class ServiceRegistryResponseMessageDO extends AbstractResponseMessageDO {

    private final Map<String, String> properties;

    public ServiceRegistryResponseMessageDO(Map<String, String> properties) {
        // Stores the given map by reference. Anyone holding it, or the result of getProperties,
        // can still add or remove entries, which changes what equals and hashCode report.
        this.properties = (properties == null) ? new HashMap<String, String>() : properties;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    @Override
    public String toString() {
        return "ServiceRegistryResponseMessageDO{" +
               "properties=" + properties +
               '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ServiceRegistryResponseMessageDO)) {
            return false;
        }
        ServiceRegistryResponseMessageDO that = (ServiceRegistryResponseMessageDO) o;
        if (!properties.equals(that.properties)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return properties.hashCode();
    }
}
