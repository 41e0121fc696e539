package com.mathworks.matlabserver.internalservices.session;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

/**
 * Session service response message for loading last used session.
 */
public class LastUsedSessionResponseMessageDO extends AbstractResponseMessageDO {

	private static final long serialVersionUID = 1L;
	
	private SessionDataDO sessionData;
	
	/**
	 * Gets the loaded session data.
	 * @return the session data
	 */
	public SessionDataDO getSessionData() { return sessionData; }
	
	/**
	 * Sets the loaded session data.
	 * @param sessionData the session data to return
	 */
	public void setSessionData(SessionDataDO sessionData) { this.sessionData = sessionData; }

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object obj) {
		// Equality and hashCode depend only on sessionData. Two responses with null data are equal
		// and both hash to 0.
		if(this == obj) {
			return true;
		}
		// The exact class must match, so a subclass instance is never equal to this one.
		if((obj == null) || (getClass() != obj.getClass())) {
			return false;
		}
		LastUsedSessionResponseMessageDO other = (LastUsedSessionResponseMessageDO) obj;
		if(sessionData == null ? other.sessionData != null : !sessionData.equals(other.sessionData)) {
			return false;
		}
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() {
		return sessionData != null ? sessionData.hashCode() : 0;
	}
}
