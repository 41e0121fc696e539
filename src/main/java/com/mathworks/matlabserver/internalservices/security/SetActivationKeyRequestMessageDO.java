/*
 * A request message data object that adds an activation key to the login and password inherited
 * from the credentials request. It defines equality and hashing over all three values together.
 */
package com.mathworks.matlabserver.internalservices.security;

import app.ui.DataObject;


@DataObject
public class SetActivationKeyRequestMessageDO extends LoginCredentialsRequestMessageDO {
    private static final long serialVersionUID = 1L;
    private String activationKey;

    public void setActivationKey(String activationKey) {
        this.activationKey =  activationKey;
    }

    public String getActivationKey() {
        return this.activationKey;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SetActivationKeyRequestMessageDO)) return false;

        SetActivationKeyRequestMessageDO other = (SetActivationKeyRequestMessageDO) obj;
        // Each field is compared null-safely: both null counts as equal, and exactly one null
        // counts as different.
        if (this.login != null ? !this.login.equals(other.login) : other.login != null) return false;
        if (this.password != null ? !this.password.equals(other.password) : other.password != null) return false;
        if (this.activationKey != null ? !this.activationKey.equals(other.activationKey) : other.activationKey != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Starts from the password, then folds in login and then the activation key with
        // multiplier 31. With all three null the result is 0; with only the activation key set, it
        // equals that key's hash.
        int result = this.password != null ? this.password.hashCode() : 0;
        result = 31 * result + (this.login != null ? this.login.hashCode() : 0);
        result = 31 * result + (this.activationKey != null ? this.activationKey.hashCode() : 0);

        return result;
    }
}
