/*
 * Reply describing the current user: an authenticated flag plus user, session and authorization
 * details held as separate objects. All four values are set and read through plain accessors. The
 * class defines no equals, hashCode or toString of its own, so it inherits them.
 */
package com.mathworks.matlabserver.internalservices.security;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import app.ui.FieldAnnotation;
import app.ui.DataObject;

@DataObject
public class CurrentUserResponseMessageDO extends AbstractResponseMessageDO {

	private static final long serialVersionUID = 1L;

	/**
	 * Only the authenticated flag carries FieldAnnotation; as a primitive, it is false until set.
	 */
	@FieldAnnotation
	private boolean authenticated;

	private UserInfoDO userInfo;

	private SessionInfoDO sessionInfo;

	private AuthorizationInfoDO authorizationInfo;

	public boolean isAuthenticated() {
		return authenticated;
	}

	public void setAuthenticated(boolean authenticated) {
		this.authenticated = authenticated;
	}

	public UserInfoDO getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfoDO userInfo) {
		this.userInfo = userInfo;
	}

	public SessionInfoDO getSessionInfo() {
		return sessionInfo;
	}

	public void setSessionInfo(SessionInfoDO sessionInfo) {
		this.sessionInfo = sessionInfo;
	}

	public AuthorizationInfoDO getAuthorizationInfo() {
		return authorizationInfo;
	}

	public void setAuthorizationInfo(AuthorizationInfoDO authorizationInfo) {
		this.authorizationInfo = authorizationInfo;
	}
}
