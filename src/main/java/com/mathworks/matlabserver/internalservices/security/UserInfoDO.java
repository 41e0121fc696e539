/*
 * Holds one user's identity fields, an optional UserProfileDO and a UserToken as a mutable,
 * serializable data object. Callers fill it through the setters or duplicate another instance with
 * the copy constructor. equals and hashCode both cover the same eleven instance fields, so the two
 * stay consistent, but changing any field changes the hash of an instance already stored in a
 * hash-based collection. toString prints only part of the state.
 */
package com.mathworks.matlabserver.internalservices.security;

import java.io.Serializable;

import app.ui.DataObject;
import app.ui.UserToken;

@DataObject
public final class UserInfoDO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String profileId;
    private String emailAddress;
    private String userId;
    private String displayName;
    private UserToken userToken;
    /**
     * Starts as true, so a new instance counts as valid until setValid(false) is called.
     */
    private boolean isValid = true;
    private UserProfileDO userProfile;
    private String name, firstName, lastName, country;

    public UserInfoDO() {
    }

    /**
     * Copies only profileId, emailAddress, userId, displayName, isValid and the token.
     * userProfile, name, firstName, lastName and country stay null, so the copy equals its source
     * only when those five are also null there. A null argument throws NullPointerException on the
     * first getter call.
     */
    public UserInfoDO(UserInfoDO userInfoData) {
        this.profileId = userInfoData.getProfileId();
        this.emailAddress = userInfoData.getEmailAddress();
        this.userId = userInfoData.getUserId();
        this.displayName = userInfoData.getDisplayName();
        this.isValid = userInfoData.isValid();
        // Wraps the source token in a new UserToken instead of sharing the reference, so replacing
        // the token on one instance through setUserToken does not affect the other.
        this.setUserToken(new UserToken(userInfoData.getUserToken()));
    }

    public final String getProfileId() {
        return profileId;
    }

    public final void setProfileId(final String profileId) {
        this.profileId = profileId;
    }

    public final String getEmailAddress() {
        return emailAddress;
    }

    public final void setEmailAddress(final String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public final String getUserId() {
        return userId;
    }

    public final void setUserId(final String userId) {
        this.userId = userId;
    }

    public final void setDisplayName(final String displayName) {
        this.displayName = displayName;
    }

    public final String getDisplayName() {
        return displayName;
    }

    public final void setUserToken(final UserToken userToken) {
        this.userToken = userToken;
    }

    public final UserToken getUserToken() {
        return userToken;
    }

    public final boolean isValid() {
        return isValid;
    }

    public final void setValid(final boolean isValid) {
        this.isValid = isValid;
    }

    public final UserProfileDO getUserProfile() {
        return userProfile;
    }

    public final void setUserProfile(final UserProfileDO userProfile) {
        this.userProfile = userProfile;
    }

    public final String getName() {
        return name;
    }

    public final void setName(final String name) {
        this.name = name;
    }

    public final void setFirstName(final String firstName) {
        this.firstName = firstName;
    }

    public final String getFirstName() {
        return firstName;
    }

    public final void setLastName(final String lastName) {
        this.lastName = lastName;
    }

    public final String getLastName() {
        return lastName;
    }

    public final void setCountry(final String country) {
        this.country = country;
    }

    public final String getCountry() {
        return country;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o){
            return true;
        }
        if (!(o instanceof UserInfoDO)) {
            return false;
        }

        final UserInfoDO that = (UserInfoDO) o;

        // Each ternary is a null-safe equality test: it is true when both values are null or both
        // are non-null and equal. The instanceof check is enough because the class is final, so no
        // subclass can make the comparison asymmetric.
        return !(profileId != null ? !profileId.equals(that.profileId) : that.profileId != null)
               && isValid == that.isValid
               && !(country != null ? !country.equals(that.country) : that.country != null)
               && !(displayName != null ? !displayName.equals(that.displayName) : that.displayName != null)
               && !(emailAddress != null ? !emailAddress.equals(that.emailAddress) : that.emailAddress != null)
               && !(firstName != null ? !firstName.equals(that.firstName) : that.firstName != null)
               && !(lastName != null ? !lastName.equals(that.lastName) : that.lastName != null)
               && !(name != null ? !name.equals(that.name) : that.name != null)
               && !(userId != null ? !userId.equals(that.userId) : that.userId != null)
               && !(userProfile != null ? !userProfile.equals(that.userProfile) : that.userProfile != null)
               && !(userToken != null ? !userToken.equals(that.userToken) : that.userToken != null);

    }

    @Override
    public final int hashCode() {
        // Folds the fields with the usual multiply-by-31 scheme, with null counted as 0 and
        // isValid as 1 or 0. For example, with every reference null and isValid true, the result
        // is 0 through displayName, then 1, 31, 961, 29791, 923521, 28629151 and finally
        // 887503681.
        int result = profileId != null ? profileId.hashCode() : 0;
        result = 31 * result + (emailAddress != null ? emailAddress.hashCode() : 0);
        result = 31 * result + (userId != null ? userId.hashCode() : 0);
        result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
        result = 31 * result + (isValid ? 1 : 0);
        result = 31 * result + (userToken != null ? userToken.hashCode() : 0);
        result = 31 * result + (userProfile != null ? userProfile.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (firstName != null ? firstName.hashCode() : 0);
        result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
        result = 31 * result + (country != null ? country.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        // Leaves out isValid, userProfile, name, firstName, lastName and country, so two instances
        // that print the same can still be unequal.
        return "UserInfoDO{" + "profileId=" + profileId + ", emailAddress=" + emailAddress + ", userId=" + userId
                + ", displayName=" + displayName + ", userToken=" + userToken + '}';
    }
}
