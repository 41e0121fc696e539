/*
 * Holds the outcome of a login that passes through the router: user, account and authorization
 * details, an array of login endpoint strings, and two flags. It is a plain holder of paired
 * getters and setters that does no validation. It does not override equals or hashCode, so
 * comparison behaviour comes from the superclass.
 */
package com.mathworks.matlabserver.internalservices.router;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;
import com.mathworks.matlabserver.internalservices.security.AccountInfoDO;
import com.mathworks.matlabserver.internalservices.security.AuthorizationInfoDO;
import com.mathworks.matlabserver.internalservices.security.UserInfoDO;

import app.ui.FieldAnnotation;
import app.ui.DataObject;

@DataObject
public class RouterLoginResponseMessageDO extends AbstractResponseMessageDO
{
    private static final long serialVersionUID = 1L;
    
    private UserInfoDO userInfo;
    private AccountInfoDO accountInfo;
    /**
     * The array is stored as given, so callers share it. It stays null until set, which a reader
     * of the endpoints must allow for.
     */
    private String[] loginEndPoints;
    private AuthorizationInfoDO authorizationInfo;
    
    /**
     * Both flags start as false. A response built without calling their setters therefore reads as
     * not authenticated and not on current terms of use.
     */
    @FieldAnnotation
    private boolean authenticated = false;
    @FieldAnnotation
    private boolean currentTermsOfUse = false;

    public UserInfoDO getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoDO value) {
        userInfo = value;
    }

    public AccountInfoDO getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(AccountInfoDO value) {
        accountInfo = value;
    }

    public String[] getLoginEndPoints() {
        return loginEndPoints;
    }

    public void setLoginEndPoints(String[] value) {
        loginEndPoints = value;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }

    public void setAuthenticated(boolean value) {
        authenticated = value;
    }

    public boolean isCurrentTermsOfUse() {
        return currentTermsOfUse;
    }

    public void setCurrentTermsOfUse(boolean value) {
        currentTermsOfUse = value;
    }

	/**
	 * Like the other object fields, this stays null until its setter is called.
	 */
	public AuthorizationInfoDO getAuthorizationInfo() {
		return authorizationInfo;
	}

	public void setAuthorizationInfo(AuthorizationInfoDO authorizationInfo) {
		this.authorizationInfo = authorizationInfo;
	}

}
