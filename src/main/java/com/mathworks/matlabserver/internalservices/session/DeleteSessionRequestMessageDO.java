package com.mathworks.matlabserver.internalservices.session;

import com.mathworks.matlabserver.internalservices.message.AbstractMessageDO;

import app.ui.DataObject;
import app.ui.SessionInfo;

/**
 * Session service request message for deleting a session by name.
 */
@DataObject
public class DeleteSessionRequestMessageDO extends AbstractMessageDO implements SessionInfo {

	private static final long serialVersionUID = 1L;
	
	private SessionNameDO sessionName;
	/**
	 * Starts as an empty string. The setter stores whatever it is given, including null.
	 */
	private String sessionHomeDir = "";
	
	/**
	 * Get the name of the session to be deleted.
	 *
	 * @return the session name data
	 */
	@Override
	public SessionNameDO getSessionName() { return sessionName; }
	
	/**
	 * Set the name of the session to be deleted.
	 *
	 * @param sessionNameDO The session name data
	 */
	public void setSessionName(SessionNameDO sessionNameDO) { this.sessionName = sessionNameDO; }
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object obj) {
		// Equality and hashCode use only sessionName, so requests that differ only in home
		// directory compare equal.
		if(this == obj) {
			return true;
		}
		// The exact class must match, so a subclass instance never equals this one.
		if((obj == null) || (getClass() != obj.getClass())) {
			return false;
		}
		DeleteSessionRequestMessageDO other = (DeleteSessionRequestMessageDO) obj;
		if(sessionName == null ? other.sessionName != null : !sessionName.equals(other.sessionName)) {
			return false;
		}
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() {
		return sessionName != null ? sessionName.hashCode() : 0;
	}

	/**
	 * Set the Session Home Directory
	 */
	public void setSessionHomeDir(final String sessionHomeDir) {
		this.sessionHomeDir = sessionHomeDir;
	}

	/** 
	 * Get the Session Home Directory
	 */
	@Override
	public String getSessionHomeDir() {
		return sessionHomeDir;
	}
}
