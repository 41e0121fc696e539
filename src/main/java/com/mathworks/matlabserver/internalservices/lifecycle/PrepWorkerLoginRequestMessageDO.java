/*
 * Request data object bundling what a worker login is prepared with: a start path, a UserToken,
 * entitled products and a profile id, all set and read through plain accessors. equals and
 * hashCode cover all four fields. equals uses instanceof rather than an exact class check, so an
 * instance of a subclass can compare equal to an instance of this class.
 */
package com.mathworks.matlabserver.internalservices.lifecycle;

import com.mathworks.matlabserver.internalservices.entitledproducts.EntitledProductsDO;
import com.mathworks.matlabserver.internalservices.message.AbstractMessageDO;

import app.ui.DataObject;
import app.ui.UserToken;

/**
 * Request message carrying the data needed to prepare a worker login.
 */
@DataObject
public class PrepWorkerLoginRequestMessageDO extends AbstractMessageDO {

    private static final long serialVersionUID = 1L;

    private String startPath;

    private UserToken userToken;

    private EntitledProductsDO entitledProducts;

    private String profileId;
    
    public String getStartPath() {
        return startPath;
    }

    public void setStartPath(String startPath) {
        this.startPath = startPath;
    }

    public UserToken getUserToken() {
        return userToken;
    }

    public void setUserToken(UserToken userToken) {
        this.userToken = userToken;
    }

    public EntitledProductsDO getEntitledProducts() {
        return entitledProducts;
    }

    public void setEntitledProducts(EntitledProductsDO entitledProductsDO) {
        this.entitledProducts = entitledProductsDO;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public String getProfileId() {
        return profileId;
    }

    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // instanceof is false for null, so this check also rejects a null argument.
        if (!(o instanceof PrepWorkerLoginRequestMessageDO)) {
            return false;
        }

        final PrepWorkerLoginRequestMessageDO that = (PrepWorkerLoginRequestMessageDO) o;

        // A field pair matches when both are null or when equals holds; the first mismatch returns
        // false.
        if (startPath != null ? !startPath.equals(that.startPath) : that.startPath != null) {
            return false;
        }
        if (userToken != null ? !userToken.equals(that.userToken) : that.userToken != null) {
            return false;
        }
        if (profileId != null ? !profileId.equals(that.profileId) : that.profileId != null) {
            return false;
        }
        if (entitledProducts != null ? !entitledProducts.equals(that.entitledProducts) : that.entitledProducts != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Fields combine with the 31 multiplier in the order startPath, userToken, profileId,
        // entitledProducts, and a null field counts as 0. Any field compared in equals must stay
        // in this sum so that equal objects keep equal hash codes.
        int result = startPath != null ? startPath.hashCode() : 0;
        result = 31 * result + (userToken != null ? userToken.hashCode() : 0);
        result = 31 * result + (profileId != null ? profileId.hashCode() : 0);
        result = 31 * result + (entitledProducts != null ? entitledProducts.hashCode() : 0);
        return result;
    }
}
