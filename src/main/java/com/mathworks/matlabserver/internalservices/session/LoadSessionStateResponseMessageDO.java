package com.mathworks.matlabserver.internalservices.session;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import app.ui.DataObject;

/**
 * Session service response message for loading a session by name.
 */
@DataObject
public class LoadSessionStateResponseMessageDO extends AbstractResponseMessageDO {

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
	public boolean equals(Object o) {
		// Equality and hashCode depend only on sessionData. Two responses with null data are equal
		// and both hash to 0.
		if(this == o) {
			return true;
		}
		// The exact class must match, so a subclass instance is never equal to this one.
		if((o == null) || (getClass() != o.getClass())) {
			return false;
		}
		LoadSessionStateResponseMessageDO that = (LoadSessionStateResponseMessageDO) o;
		return !(sessionData != null ? !sessionData.equals(that.sessionData) : that.sessionData != null);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() {
		return sessionData != null ? sessionData.hashCode() : 0;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		// Prints sessionData through its own toString, or null when it is unset.
		return "LoadSessionStateResponseMessageDO [sessionData=" + sessionData + "]";
	}
}
