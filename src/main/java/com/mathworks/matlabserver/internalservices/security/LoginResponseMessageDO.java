/*
 * Holds a login result: account, session and user details, whether the user was authenticated, and
 * whether the login collided with another session. Equality and hashing use the two flags, the
 * user info and the session info. The account info takes part in neither, so two responses that
 * differ only in account are equal.
 */
package com.mathworks.matlabserver.internalservices.security;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import app.ui.FieldAnnotation;
import app.ui.DataObject;

@DataObject
public class LoginResponseMessageDO extends AbstractResponseMessageDO
{
    private static final long serialVersionUID = 1L;

    private AccountInfoDO accountInfo;
    private SessionInfoDO sessionInfo;
    private UserInfoDO userInfo;
    
    @FieldAnnotation
    private boolean authenticated = false;
    @FieldAnnotation
    private boolean concurrentLoginAttempt = false;

    public AccountInfoDO getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(AccountInfoDO value) {
        accountInfo = value;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }

    public void setAuthenticated(boolean value) {
        authenticated = value;
    }

    public UserInfoDO getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoDO userInfo) {
        this.userInfo = userInfo;
    }

    public boolean isConcurrentLoginAttempt() {
        return concurrentLoginAttempt;
    }

    public void setConcurrentLoginAttempt(boolean concurrentLoginAttempt) {
        this.concurrentLoginAttempt = concurrentLoginAttempt;
    }

    public SessionInfoDO getSessionInfo() {
        return sessionInfo;
    }

    public void setSessionInfo(SessionInfoDO sessionInfo) {
        this.sessionInfo = sessionInfo;
    }

    public boolean equals(Object thatObject)
    {
        if (this == thatObject) return true;

        // The instanceof test also rejects null. It lets a subclass instance compare equal when
        // the compared fields match.
        if (!(thatObject instanceof LoginResponseMessageDO))
            return false;

        LoginResponseMessageDO lrmdo = (LoginResponseMessageDO) thatObject;
        if (this.authenticated != lrmdo.authenticated) return false;
        if (this.concurrentLoginAttempt != lrmdo.concurrentLoginAttempt) return false;
        // Null-safe comparison: two nulls match, and a null on only one side fails.
        if (this.userInfo != null ? !this.userInfo.equals(lrmdo.userInfo) : lrmdo.userInfo != null) return false;
        if (this.sessionInfo != null ? !this.sessionInfo.equals(lrmdo.sessionInfo) : lrmdo.sessionInfo != null) return false;

        return true;
    }

    public int hashCode()
    {
        // Uses the same four fields as equals, so objects that differ only in account info still
        // hash alike. With null user and session, authenticated true and no concurrent attempt,
        // the hash goes 0, 1, 31, 961.
        int result = this.userInfo != null ? this.userInfo.hashCode() : 0;
        result = 31 * result + (this.authenticated ? 1 : 0);
        result = 31 * result + (this.concurrentLoginAttempt ? 1 : 0);
        result = 31 * result + (this.sessionInfo != null ? this.sessionInfo.hashCode() : 0);
        return result;
    }
}
