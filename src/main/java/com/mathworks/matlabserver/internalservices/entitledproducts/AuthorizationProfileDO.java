/*
 * Holds the two parts of a license authorization, a session ID and an authorization info object,
 * as a mutable serializable value. Equality, hashing and the text form are all derived from just
 * these two fields and accept nulls in either. FullAuthorizationProfileDO extends it and builds
 * its own equals, hashCode and toString on top of these by calling super.
 */
package com.mathworks.matlabserver.internalservices.entitledproducts;

import com.mathworks.matlabserver.internalservices.security.AuthorizationInfoDO;

import java.io.Serializable;

/**
 * Simple form of the full authorization profile.
 */
public class AuthorizationProfileDO implements Serializable {
    private static final long serialVersionUID = 1L;
    private String licenseSessionId;
    private AuthorizationInfoDO authorizationInfo;

    /**
     * No-args constructor.
     */
    public AuthorizationProfileDO() {
    }

    /**
     * Copies both fields by reference, so the new profile shares the same AuthorizationInfoDO
     * instance as authProfile; passing null throws NullPointerException at the first field read.
     */
    public AuthorizationProfileDO(AuthorizationProfileDO authProfile) {
        licenseSessionId = authProfile.licenseSessionId;
        authorizationInfo = authProfile.authorizationInfo;
    }

    /**
     * Returns the license session ID.
     *
     * @return The license session ID.
     */
    public String getLicenseSessionId() {
        return licenseSessionId;
    }

    /**
     * Set license session ID.
     *
     * @param licenseSessionId
     *            The license session ID.
     */
    public void setLicenseSessionId(String licenseSessionId) {
        this.licenseSessionId = licenseSessionId;
    }


    /**
     * Returns the authorization info.
     *
     * @return This authorization info.
     */
    public AuthorizationInfoDO getAuthorizationInfo() {
        return authorizationInfo;
    }

    /**
     * Set the authorization information.
     *
     * @param authorizationInfo
     *            The authorization information.
     */
    public void setAuthorizationInfo(AuthorizationInfoDO authorizationInfo) {
        this.authorizationInfo = authorizationInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Also rejects null, because a null reference is never an instance of any type.
        if (!(o instanceof AuthorizationProfileDO)) {
            return false;
        }
        AuthorizationProfileDO that = (AuthorizationProfileDO) o;
        // Two null session IDs count as equal, while null against non-null counts as unequal.
        if (licenseSessionId != null ? !licenseSessionId.equals(that.licenseSessionId)
                : that.licenseSessionId != null) {
            return false;
        }
        if (authorizationInfo != null ? !authorizationInfo.equals(that.authorizationInfo)
                : that.authorizationInfo != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the field hashes with multiplier 31, a null field adding 0; for example, hashes
        // 5 and 2 give 31*5+2 = 157.
        int result = licenseSessionId != null ? licenseSessionId.hashCode() : 0;
        result = 31 * result + (authorizationInfo != null ? authorizationInfo.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The session ID is wrapped in single quotes, and a null field prints as null.
        return new StringBuilder().append("AuthorizationProfileDO{")
                .append("licenseSessionId='").append(licenseSessionId)
                .append("', authorizationInfo=").append(authorizationInfo)
                .append('}').toString();
    }
}
