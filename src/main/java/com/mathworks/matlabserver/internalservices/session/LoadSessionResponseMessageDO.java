package com.mathworks.matlabserver.internalservices.session;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import app.ui.DataObject;

/**
 * Session service response message for loading a session by name.
 */
@DataObject
public class LoadSessionResponseMessageDO extends AbstractResponseMessageDO {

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
		if(this == o) {
			return true;
		}
		// The exact class must match, so a subclass instance is never equal to this one.
		if((o == null) || (getClass() != o.getClass())) {
			return false;
		}
		LoadSessionResponseMessageDO that = (LoadSessionResponseMessageDO) o;
		// Two null sessionData values are equal. Otherwise SessionDataDO.equals decides, and
		// hashCode uses the same single field.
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
		return "LoadSessionResponseMessageDO [sessionData=" + sessionData + "]";
	}
}
