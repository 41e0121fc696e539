package com.mathworks.matlabserver.internalservices.entitledproducts;

import com.mathworks.matlabserver.internalservices.message.AbstractMessageDO;

import java.util.HashMap;
import java.util.Map;

import app.ui.DataObject;

/**
 * Internal message data object - data container class for authorization details.
 */
@DataObject
public class AuthorizationDetailsRequestMessageDO extends AbstractMessageDO {

    /**The constant to use to retrieve the authorizationProperties attribute.*/
    public static final String REQUEST_ATTRIBUTE = "authorizationAttribute";
    
    private static final long serialVersionUID = 1L;
    
    /**The map of authorization properties.*/
    private final Map<String, String> authorizationProperties;
    
    /**
     * Construct a new message data object using supplied authorization properties.
     * @param authorizationProperties data to send; an empty map is used when null
     */
    public AuthorizationDetailsRequestMessageDO(final Map<String, String> authorizationProperties) {
        // A null argument becomes a new empty HashMap, so this field is never null. A non-null map
        // is kept as given, not copied, so later changes by the caller show through here.
        this.authorizationProperties = (authorizationProperties == null) ? new HashMap<String, String>()
                                                                        : authorizationProperties;
    }
    
    /**
     * Returns the authorizationProperties
     * @return authorizationProperties
     */
    public Map<String, String> getAuthorizationProperties() {
        // Returns the stored map itself, so changes made through it alter equals and hashCode.
        return authorizationProperties;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Because of instanceof, a subclass instance can compare equal here.
        if (!(o instanceof AuthorizationDetailsRequestMessageDO)) {
            return false;
        }
        
        AuthorizationDetailsRequestMessageDO that = (AuthorizationDetailsRequestMessageDO) o;
        
        // Equality rests on the properties map alone; nothing from AbstractMessageDO is compared.
        if (authorizationProperties != null ? !authorizationProperties.equals(that.authorizationProperties)
                                            : that.authorizationProperties != null) {
            return false;
        }
        
        return true;
    }
    
    @Override
    public int hashCode() {
        // Built from the same map as equals, so equal objects hash alike.
        return authorizationProperties != null ? authorizationProperties.hashCode() : 0;
    }
    
    @Override
    public String toString() {
        return new StringBuilder().append("AuthorizationDetailsRequestMessageDO{")
                .append("authorizationProperties=").append(authorizationProperties)
                .append('}').toString();
    }
}
