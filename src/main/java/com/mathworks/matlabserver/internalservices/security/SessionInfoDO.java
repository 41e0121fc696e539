/*
 * Serializable set of four integer session settings: session timeout, maximum unattended code
 * execution time, recommended delay and number of retries. Equality needs the exact same class and
 * all four values equal, and hashCode mixes the same four values. toString writes each value as
 * text through ToStringBuilder.
 */
package com.mathworks.matlabserver.internalservices.security;

import java.io.Serializable;
import java.util.Objects;

import app.ui.ToStringBuilder;
import app.ui.DataObject;

/**
 * SessionInfoDO provides information on the session length and time outs.
 */
@DataObject
public class SessionInfoDO implements Serializable {

	/**
	 * All four settings are primitives, so each one reads 0 until it is set.
	 */
	private int sessionTimeoutSeconds;

	private int maxUnattendedCodeExecutionSeconds;

	private int recommendedDelayInSeconds;

	private int numRetries;

	/**
	 * getSessionTimeout and setSessionTimeout read and write sessionTimeoutSeconds, despite their
	 * shorter name.
	 */
	public int getSessionTimeout() {
		return sessionTimeoutSeconds;
	}

	public void setSessionTimeout(int sessionTimeout) {
		this.sessionTimeoutSeconds = sessionTimeout;
	}

	public int getMaxUnattendedCodeExecutionSeconds() {
		return maxUnattendedCodeExecutionSeconds;
	}

	public void setMaxUnattendedCodeExecutionSeconds(int maxUnattendedCodeExecutionSeconds) {
		this.maxUnattendedCodeExecutionSeconds = maxUnattendedCodeExecutionSeconds;
	}

	public int getRecommendedDelayInSeconds() {
		return recommendedDelayInSeconds;
	}

	public void setRecommendedDelayInSeconds(int recommendedDelayInSeconds) {
		this.recommendedDelayInSeconds = recommendedDelayInSeconds;
	}

	public int getNumRetries() {
		return numRetries;
	}

	public void setNumRetries(int numRetries) {
		this.numRetries = numRetries;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		// Uses getClass rather than instanceof, so a subclass instance is never equal to a plain
		// SessionInfoDO.
		if ((obj == null) || (getClass() != obj.getClass())) {
			return false;
		}

		SessionInfoDO other = (SessionInfoDO) obj;

		if (sessionTimeoutSeconds != other.sessionTimeoutSeconds) {
			return false;
		}
		if (maxUnattendedCodeExecutionSeconds != other.maxUnattendedCodeExecutionSeconds) {
			return false;
		}
		if (recommendedDelayInSeconds != other.recommendedDelayInSeconds) {
			return false;
		}
		if (numRetries != other.numRetries) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
        // Objects.hash boxes the four ints into an array and combines them as 31 * result + value,
        // starting from 1. Example: the values 1, 2, 3, 4 give 32, then 994, then 30817, then
        // 955331.
        return Objects.hash(
                sessionTimeoutSeconds,
                maxUnattendedCodeExecutionSeconds,
                recommendedDelayInSeconds,
                numRetries);
	}

	@Override
	public String toString() {
		// Each int is turned into text with String.valueOf before it is added, keeping the field
		// order of the declarations.
		return ToStringBuilder.of(this)
				.add("sessionTimeoutSeconds", String.valueOf(sessionTimeoutSeconds))
				.add("maxUnattendedCodeExecutionSeconds", String.valueOf(
						maxUnattendedCodeExecutionSeconds))
				.add("recommendedDelayInSeconds",
						String.valueOf(recommendedDelayInSeconds))
				.add("numRetries", String.valueOf(numRetries))
				.toString();
	}
}
