/*
 * Builds the client login result from two internal messages. The login response supplies user,
 * account and session info plus the API version, and the client-type response supplies a string
 * property map. The superclass consumes the login response first, so its fault state decides
 * whether the info objects get built.
 */
package com.mathworks.mlsclient.api.dataobjects.wra;

import com.mathworks.matlabserver.internalservices.client.ClientTypeResponseMessageDO;
import com.mathworks.matlabserver.internalservices.security.LoginResponseMessageDO;
import com.mathworks.mlsclient.api.dataobjects.ResponseDO;

import java.util.HashMap;
import java.util.Map;

public final class LoginResponseDO extends ResponseDO {
	
	private UserInfoDO userInfo;
	private AccountInfoDO accountInfo;
	private SessionInfoDO sessionInfo;
	
	private Map<String, String> properties;
	
	private String apiVersion;
	
	public LoginResponseDO() { }

	public LoginResponseDO(final LoginResponseMessageDO lrmdo, final ClientTypeResponseMessageDO ctrmdo) {
		super(lrmdo);
		
		// On faults, user, account and session info all stay null.
		if(!hasFaults()) {
			userInfo = new UserInfoDO(lrmdo.getUserInfo());
			accountInfo = new AccountInfoDO(lrmdo.getAccountInfo());
			sessionInfo = new SessionInfoDO(lrmdo.getSessionInfo());
		}
		
		// A missing or faulted client-type response yields an empty map instead of null, so
		// getProperties gives callers something to read in that case.
		if(null == ctrmdo || 0 != ctrmdo.getMessageFaults().size()) {
			properties = new HashMap<>();
		} else {
			properties = ctrmdo.getProperties();
		}
		
		// Read regardless of faults, so the API version is kept even for a failed login whenever
		// the message itself exists.
		if(null != lrmdo) {
			apiVersion = lrmdo.getApiVersion();
		}
	}
	
	public final String getApiVersion() {
		return apiVersion;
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
	
	public final Map<String, String> getProperties() {
		return properties;
	}

	public final void setProperties(final Map<String, String> properties) {
		this.properties = properties;
	}

	public final SessionInfoDO getSessionInfo() {
		return sessionInfo;
	}
}
