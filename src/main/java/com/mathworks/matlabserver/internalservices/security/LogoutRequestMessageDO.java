/*
 * Requests logout of one compute session, identified by a session ID string that starts empty.
 * Equality needs the exact same class and equal IDs.
 */
package com.mathworks.matlabserver.internalservices.security;

import com.mathworks.matlabserver.internalservices.message.AbstractMessageDO;

import java.util.Objects;

import app.ui.DataObject;

/**
 * LogoutRequestMessageDO is the format for the logout request message.
 */
@DataObject
public class LogoutRequestMessageDO extends AbstractMessageDO {

	private static final long serialVersionUID = 1L;

	/**
	 * The ID of the compute session.
	 */
	private String computeSessionId = "";

	public void setComputeSessionId(String computeSessionId){
		this.computeSessionId = computeSessionId;
	}

	public String getComputeSessionId(){
		return this.computeSessionId;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if ((obj == null) || (getClass() != obj.getClass())) {
			return false;
		}

		LogoutRequestMessageDO other = (LogoutRequestMessageDO) obj;

		// Objects.equals treats two null IDs as equal, which matters because setComputeSessionId
		// accepts null.
		return Objects.equals(computeSessionId, other.computeSessionId);
	}

	@Override
	public int hashCode() {
		// Returning zero for null matches Objects.equals pairing two nulls, so equal requests hash
		// alike.
		return (computeSessionId != null) ? computeSessionId.hashCode() : 0;
	}
}
