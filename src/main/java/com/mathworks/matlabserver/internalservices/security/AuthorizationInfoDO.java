/*
 * Serializable holder for a single tier string, used when comparing and printing authorization
 * data. Equality needs the exact same class and equal tiers.
 */
package com.mathworks.matlabserver.internalservices.security;

import java.io.Serializable;
import java.util.Objects;

import app.ui.DataObject;

/**
 * AuthorizationInfoDO contains information used for authorization.
 *
 */

@DataObject
public class AuthorizationInfoDO implements Serializable {

	/**
	 * Defaults to an empty string, but setTier accepts null, so equals and hashCode both handle a
	 * null tier.
	 */
	private String tier = "";

	public String getTier() {
		return tier;
	}

	public void setTier(String tier) {
		this.tier = tier;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}

		AuthorizationInfoDO other = (AuthorizationInfoDO) obj;

		if (tier != null ? !tier.equals(other.tier) : other.tier != null) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		// Objects.hash wraps the single value in an array, so the result is 31 + tier.hashCode()
		// rather than the plain string hash; equal tiers still give equal hashes.
		return Objects.hash(tier);
	}

	@Override
	public String toString() {
		return new StringBuilder("AuthorizationInfoDO{")
				.append("tier=").append(tier)
				.append("}")
				.toString();
	}
}
