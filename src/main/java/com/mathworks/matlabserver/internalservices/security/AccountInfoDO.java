/*
 * Serializable record of account data: whether the terms of use were accepted, a user ID and an
 * activation key. Equality requires the exact same class and matching values in all three fields,
 * with a null field equal only to null. hashCode mixes the same three fields, so equal objects
 * hash alike.
 */
package com.mathworks.matlabserver.internalservices.security;

import java.io.Serializable;

import app.ui.DataObject;

/**
 * AccountInfoDO contains information about the MATLAB account.
 */
@DataObject
public class AccountInfoDO implements Serializable {

	private boolean acceptTermsOfUse;

	private String userId;

	private String activationKey;

	public boolean isAcceptTermsOfUse() {
		return acceptTermsOfUse;
	}

	public void setAcceptTermsOfUse(boolean acceptTermsOfUse) {
		this.acceptTermsOfUse = acceptTermsOfUse;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getActivationKey() {
		return activationKey;
	}

	public void setActivationKey(String activationKey) {
		this.activationKey = activationKey;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		// Uses getClass rather than instanceof, so a subclass instance is never equal to a plain
		// AccountInfoDO.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}

		AccountInfoDO other = (AccountInfoDO) obj;

		if (acceptTermsOfUse != other.acceptTermsOfUse) {
			return false;
		}
		if (activationKey != null ? !activationKey.equals(other.activationKey)
				: other.activationKey != null) {
			return false;
		}
		if (userId != null ? !userId.equals(other.userId) : other.userId != null) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Starts from 1 or 0 for the flag, then folds in each string as 31 * result + hash, using
		// 0 for null. Example: true with two null strings gives 31 * (31 * 1) = 961.
		int result = acceptTermsOfUse ? 1 : 0;
		result = 31 * result + (userId != null ? userId.hashCode() : 0);
		result = 31 * result + (activationKey != null ? activationKey.hashCode() : 0);
		return result;
	}
}
