/*
 * Reply to a request to acquire a MATLAB session, bundling four parts: user, authorization,
 * session and compute information. Each part is a separate object, set and read through plain
 * accessors, and any of them can stay null. toString names all four parts through ToStringBuilder.
 */
package com.mathworks.matlabserver.internalservices.security;

import com.mathworks.matlabserver.internalservices.compute.ComputeInfoDO;
import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import app.ui.ToStringBuilder;
import app.ui.DataObject;

/**
 * AcquireMatlabResponse is the response to
 * the AcquireMatlabRequest message.
 */
@DataObject
public class AcquireMatlabResponseMessageDO extends AbstractResponseMessageDO {

	private static final long serialVersionUID = 1L;

	private UserInfoDO userInfo;

	private AuthorizationInfoDO authorizationInfo;

	private SessionInfoDO sessionInfo;

	private ComputeInfoDO computeInfo;

	/**
	 * Returns the stored reference itself; no copy is made here.
	 */
	public UserInfoDO getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfoDO userInfo) {
		this.userInfo = userInfo;
	}

	public AuthorizationInfoDO getAuthorizationInfo() {
		return authorizationInfo;
	}

	public void setAuthorizationInfo(AuthorizationInfoDO authorizationInfo) {
		this.authorizationInfo = authorizationInfo;
	}

	public SessionInfoDO getSessionInfo() {
		return sessionInfo;
	}

	public void setSessionInfo(SessionInfoDO sessionInfo) {
		this.sessionInfo = sessionInfo;
	}

	public ComputeInfoDO getComputeInfo() {
		return computeInfo;
	}

	public void setComputeInfo(ComputeInfoDO computeInfo) {
		this.computeInfo = computeInfo;
	}

	@Override
	public String toString() {
		// Parts are added in the same order as the fields are declared.
		return ToStringBuilder.of(this)
				.add("userInfo", userInfo)
				.add("authorizationInfo", authorizationInfo)
				.add("sessionInfo", sessionInfo)
				.add("computeInfo", computeInfo)
				.toString();
	}
}
