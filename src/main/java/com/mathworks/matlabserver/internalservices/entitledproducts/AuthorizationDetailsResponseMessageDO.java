package com.mathworks.matlabserver.internalservices.entitledproducts;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import java.util.Collection;
import java.util.HashMap;

import app.ui.DataObject;

/**
 * Container class for authorization properties, returning a map of property/value
 * pairs.
 */
@DataObject
public class AuthorizationDetailsResponseMessageDO extends AbstractResponseMessageDO {

    /**The constant to use to retrieve the authorizedProductBaseCodes attribute.*/
    public static final String ATTRIBUTE_AUTHORIZED_PRODUCT_BASECODES = "authorizedProductBaseCodes";
    
    /**The constant to use to retrieve the authorizedProductIds attribute.*/
    public static final String ATTRIBUTE_AUTHORIZED_PRODUCT_IDS = "authorizedProductIds";
    
    /**The constant to use to retrieve the licensedAndInstalledProductBaseCodes attribute.*/
    public static final String ATTRIBUTE_lICENSED_AND_INSTALLED_PRODUCT_BASECODES = "licensedAndInstalledProductBaseCodes";
    
    /**The constant to use to retrieve the licensedAndInstalledProductIds attribute.*/
    public static final String ATTRIBUTE_lICENSED_AND_INSTALLED_PRODUCT_IDS = "licensedAndInstalledProductIds";
    
    private static final long serialVersionUID = 1L;

        
    /**The map product/licensing usage properties.*/
    private final HashMap<String, Collection<String>> authorizationProperties
                                                = new HashMap<String, Collection<String>>();
    
    /**
     * Returns the product/licensing usage properties.
     * @return the product/licensing usage properties.
     */
    public HashMap<String, Collection<String>> getAuthorizationProperties() {
        // Returns the live map, not a copy. Callers fill it in place, and every change alters
        // equals and hashCode.
        return authorizationProperties;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AuthorizationDetailsResponseMessageDO)) {
            return false;
        }
        
        AuthorizationDetailsResponseMessageDO that =
                                (AuthorizationDetailsResponseMessageDO) o;
        
        // Equality rests on this map alone; nothing from AbstractResponseMessageDO is compared.
        // Values are compared with their own equals, so a List and a Set holding the same codes do
        // not match.
        if (authorizationProperties != null ? !authorizationProperties.equals(that.authorizationProperties)
                                            : that.authorizationProperties != null) {
            return false;
        }
        
        return true;
    }
    
    @Override
    public int hashCode() {
        // Uses the same map as equals, keeping the two consistent.
        return authorizationProperties != null ? authorizationProperties.hashCode() : 0;
    }
    
    @Override
    public String toString() {
        return new StringBuilder().append("AuthorizationDetailsResponseMessageDO{")
                .append("authorizationProperties=").append(authorizationProperties)
                .append('}').toString();
    }
}
