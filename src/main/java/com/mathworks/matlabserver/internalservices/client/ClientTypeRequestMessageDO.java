package com.mathworks.matlabserver.internalservices.client;

import com.mathworks.matlabserver.internalservices.message.AbstractMessageDO;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.ui.DataObject;

/**
 * Wrapper class for a map of values holding information about the client type
 * of this request.
 */
@DataObject
public final class ClientTypeRequestMessageDO extends AbstractMessageDO {
    private static final long serialVersionUID = 1L;
    
    public static final String CLIENT_TYPE_KEY = "type";
    public static final String CLIENT_PLATFORM_KEY = "platform";
    public static final String CLIENT_DEVICE_KEY = "device";
    public static final String CLIENT_BROWSER_KEY = "browser";
    public static final String CLIENT_BROWSER_VER_KEY = "browser_ver";

    /**
     * The 'type' key specifies the type of client making the connection.
     * The following is a list of valid types:
     */
    public static final String CLIENT_TYPE_VALUE_MOBILE = "mobile";
    public static final String CLIENT_TYPE_VALUE_MOTW = "motw";
    public static final String CLIENT_TYPE_VALUE_MSS = "mss";
    public static final String CLIENT_TYPE_VALUE_ACADEMY = "matlab-academy";
    public static final String CLIENT_TYPE_VALUE_OPEN_WITH = "open-with";
    /**
     * Aliases motw, so a new instance reports isMotw() as true.
     */
    public static final String CLIENT_TYPE_VALUE_DEFAULT = CLIENT_TYPE_VALUE_MOTW;

    /**
     * Nothing in this class checks stored types against this set, so set and setProperties accept
     * any string.
     */
    public static final Set<String> validClientTypes = new HashSet<>(Arrays.asList(
        CLIENT_TYPE_VALUE_MOBILE,
        CLIENT_TYPE_VALUE_MOTW,
        CLIENT_TYPE_VALUE_MSS,
        CLIENT_TYPE_VALUE_ACADEMY,
        CLIENT_TYPE_VALUE_OPEN_WITH
    ));

    /**
     * These are the properties of the client type 
     */
    private Map<String, String> properties;
    
    /**
     * No-arg constructor; starts with the default client type.
     */
    public ClientTypeRequestMessageDO() {
        initProperties();
    }
    
    /**
     * Replaces the properties with a new map holding only the default client type.
     */
    private void initProperties() {
        // A fresh map each time, so instances never share the default map.
        properties = new HashMap<>();
        properties.put(CLIENT_TYPE_KEY, CLIENT_TYPE_VALUE_DEFAULT);
    }

    /**
     * @return the Map of properties for this instance
     */
    public final Map<String, String> getProperties() {
        return this.properties;
    }

    /**
     * @param newProperties the Map of properties to be used for this instance
     */
    public final void setProperties(final Map<String, String> newProperties) {
        if (null == newProperties) {
            // A missing map falls back to the defaults
            initProperties();
        } else {
            // The caller's map is kept as given, not copied. Later changes to it show through
            // here, and a map with no "type" entry makes getType return "".
            this.properties = newProperties;
        }
    }

    /**
     * Utility method to get a specific value by key. If the exact key is not found,
     * the upper-case form of the key is tried.
     *
     * @param key the string key for the protocol property
     * @return the corresponding string property value for the key specified
     */
    public final String get(final String key) {
        String propString;
        // The exact key wins over its upper-case form. With both "type" and "TYPE" present,
        // get("type") returns the "type" value. Lower case is never tried for an upper-case key.
        if (!this.properties.containsKey(key)) {
            // If key is not found, then try its upper-case form
            if ((key != null) && this.properties.containsKey(key.toUpperCase())) {
                propString = this.properties.get(key.toUpperCase());
            } else {
                return ""; // "" rather than null.
            }
        } else {
            propString = this.properties.get(key);
        }
        // A key that is present but mapped to null also yields "", so this method never returns
        // null.
        if (propString == null) {
            propString = "";
        }
        return propString;
    }

    /**
     * Utility method to set a specific value by key.
     *
     * @param key the string key for the protocol property
     * @return the old string property value for this key value
     */
    public final String set(final String key, final String value) {
        // Unlike get, this uses only the exact key, so setting "TYPE" can leave an old "type"
        // entry that get still prefers. It returns null when the key was absent.
        return this.properties.put(key, value);
    }

    /**
     * @return String The type of this client, or "" if none is set.
     */
    public final String getType() {
        return get(CLIENT_TYPE_KEY);
    }

    /**
     * @return boolean true if the type of the client (case insensitive) is "mobile".
     */
    public final boolean isMobile() {
        // getType returns "" rather than null, so these checks give false when no type is set.
        return getType().equalsIgnoreCase(CLIENT_TYPE_VALUE_MOBILE);
    }

    public final boolean isMotw() {
        return getType().equalsIgnoreCase(CLIENT_TYPE_VALUE_MOTW);
    }

    public final boolean isMss() {
        return getType().equalsIgnoreCase(CLIENT_TYPE_VALUE_MSS);
    }

    public final boolean isTraining() {
        return getType().equalsIgnoreCase(CLIENT_TYPE_VALUE_ACADEMY);
    }

    /**
     * @return boolean true if the type of the client (case insensitive) is "open-with".
     */
    public final boolean isOpenWith() {
        return getType().equalsIgnoreCase(CLIENT_TYPE_VALUE_OPEN_WITH);
    }

    /**
     * Use this method to compare the types stored in two ClientTypeRequestMessageDO instances.
     * @return boolean true if the type of this instance matches the type of the 
     * supplied instance.  Trivially false if the supplied reference is null.
     */
    public final boolean hasSameType(final ClientTypeRequestMessageDO theReq) {
        if (theReq == null) {
            return false;
        }
        final String myType = this.getType();
        final String hisType = theReq.getType();
        // Unlike the isX checks, this comparison is case sensitive: "MOBILE" and "mobile" differ.
        // Two instances with no type both give "" and match.
        return (myType != null) ? myType.equals(hisType) : (hisType == null);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ClientTypeRequestMessageDO clientTypeRequestMessageDO = (ClientTypeRequestMessageDO) o;

        // Compares the whole property map, not just the type. Requests with the same type but
        // different browser values are unequal.
        return !(properties != null ? !properties.equals(clientTypeRequestMessageDO.properties) : clientTypeRequestMessageDO.properties != null);
    }

    @Override
    public final int hashCode() {
        // Based on the same map that equals compares, so equal instances hash alike.
        return (properties != null ? properties.hashCode() : 0);
    }

}
