/*
 * Extends a login credentials request with one flag asking that a concurrent session be logged
 * out. Equality and hashing cover that flag plus the inherited context, login and password fields.
 */
package com.mathworks.matlabserver.internalservices.security;

import app.ui.DataObject;

@DataObject
public class LoginRequestMessageDO extends LoginCredentialsRequestMessageDO
{
    private static final long serialVersionUID = 1L;
    
    private boolean forceConcurrentSessionLogout = false;
    
    public boolean isForceConcurrentSessionLogout() {
        return forceConcurrentSessionLogout;
    }
    
    public void setForceConcurrentSessionLogout(boolean value) {
        forceConcurrentSessionLogout = value;
    }
    
    public boolean equals(Object thatObject) {
        if (this == thatObject) return true;
        // The check requires the exact same class rather than using instanceof, so a subclass
        // instance never equals this type. This keeps equals symmetric.
        if (thatObject == null || getClass() != thatObject.getClass()) return false;

        LoginRequestMessageDO lrmdo = (LoginRequestMessageDO) thatObject;

        if (forceConcurrentSessionLogout != lrmdo.forceConcurrentSessionLogout) return false;
        if (context != null ? !context.equals(lrmdo.context) : lrmdo.context != null) return false;
        if (login != null ? !login.equals(lrmdo.login) : lrmdo.login != null) return false;
        if (password != null ? !password.equals(lrmdo.password) : lrmdo.password != null) return false;

        return true;
    }

    public int hashCode() {
        // Folds password, login, flag and context in that order with multiplier 31. For example,
        // with all three references null and the flag true, the hash goes 0, then 0, then 1, then
        // 31.
        int result = password != null ? password.hashCode() : 0;
        result = 31 * result + (login != null ? login.hashCode() : 0);
        result = 31 * result + (forceConcurrentSessionLogout ? 1 : 0);
        result = 31 * result + (context != null ? context.hashCode() : 0);
        return result;
    }
}
