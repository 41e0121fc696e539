/*
 * Carries seven string fields describing a user, set only by the copying constructor and exposed
 * through final getters. With no setters, an instance does not change after it is built.
 */
package com.mathworks.mlsclient.api.dataobjects.wra;

/**
 * The signed-in user as the client keeps it, copied from the server's user info.
 */
public final class UserInfoDO {
    private String userId;
    private String emailAddress;
    private String displayName;
    private String profileId;
    private String firstName;
    private String lastName;
    private String country;

    /**
     * Leaves every field null, the same state as the copying constructor given a null source.
     */
    public UserInfoDO() {
    }

    /**
     * A null source leaves every field null.
     */
    public UserInfoDO(com.mathworks.matlabserver.internalservices.security.UserInfoDO uido) {
        // Each field is copied one to one with no check, so a null in the source stays null here.
        if (uido != null) {
            this.userId = uido.getUserId();
            this.emailAddress = uido.getEmailAddress();
            this.displayName = uido.getDisplayName();
            this.profileId = uido.getProfileId();
            this.firstName = uido.getFirstName();
            this.lastName = uido.getLastName();
            this.country = uido.getCountry();
        }
    }

    public final String getUserId() {
        return userId;
    }

    public final String getEmailAddress() {
        return emailAddress;
    }

    public final String getDisplayName() {
        return displayName;
    }

    public final String getProfileId() {
        return profileId;
    }

    public final String getFirstName() {
        return firstName;
    }

    public final String getLastName() {
        return lastName;
    }

    public final String getCountry() {
        return country;
    }
}
