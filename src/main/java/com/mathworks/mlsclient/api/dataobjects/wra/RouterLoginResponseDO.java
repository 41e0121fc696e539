/*
 * Client-side form of a router login response. The constructor passes the internal message to the
 * superclass, then copies its API version. On success it also wraps the user, account and
 * authorization info and takes the login end points array. That array is stored by reference in
 * both the constructor and setLoginEndPoints, and the getter returns the same array.
 */
package com.mathworks.mlsclient.api.dataobjects.wra;

import com.mathworks.matlabserver.internalservices.router.RouterLoginResponseMessageDO;
import com.mathworks.mlsclient.api.dataobjects.ResponseDO;

public final class RouterLoginResponseDO extends ResponseDO{
	
	private String apiVersion;
	private UserInfoDO userInfo;
	private AccountInfoDO accountInfo;
	private AuthorizationInfoDO authorizationInfo;
	private String[] loginEndPoints;
	
	public RouterLoginResponseDO() { }

	public RouterLoginResponseDO(final RouterLoginResponseMessageDO rlrmdo) {
		super(rlrmdo);
		
		// The API version is copied before the fault check and independently of it, so it survives
		// a failed login.
		if(null != rlrmdo) {
			apiVersion = rlrmdo.getApiVersion();
		}
		
		// On faults, the four fields set below all stay null.
		if(!hasFaults()) {
			userInfo = new UserInfoDO(rlrmdo.getUserInfo());
			accountInfo = new AccountInfoDO(rlrmdo.getAccountInfo());
			authorizationInfo = new AuthorizationInfoDO(rlrmdo.getAuthorizationInfo());
			loginEndPoints = rlrmdo.getLoginEndPoints();
		}
	}
	
	public final UserInfoDO getUserInfo() {
		return userInfo;
	}

	public final void setUserInfo(final UserInfoDO userInfo) {
		this.userInfo = userInfo;
	}

	public final AccountInfoDO getAccountInfo() {
		return accountInfo;
	}

	public final void setAccountInfo(final AccountInfoDO accountInfo) {
		this.accountInfo = accountInfo;
	}

	public final AuthorizationInfoDO getAuthorizationInfo() {
		return authorizationInfo;
	}

	public final void setAuthorizationInfo(final AuthorizationInfoDO authorizationInfo) {
		this.authorizationInfo = authorizationInfo;
	}

	public final String[] getLoginEndPoints() {
		return loginEndPoints;
	}

	public final void setLoginEndPoints(String[] loginEndPoints) {
		this.loginEndPoints = loginEndPoints;
	}
	
	public final String getApiVersion(){
		return apiVersion;
	}
}
