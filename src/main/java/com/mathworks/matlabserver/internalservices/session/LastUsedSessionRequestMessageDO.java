package com.mathworks.matlabserver.internalservices.session;

import com.mathworks.matlabserver.internalservices.message.AbstractMessageDO;

import app.ui.DataObject;
import app.ui.SessionInfo;

/**
 * Session service request message for loading last used session.
 */
@DataObject
public class LastUsedSessionRequestMessageDO extends AbstractMessageDO
		implements SessionInfo {

	private static final long serialVersionUID = 1L;

	private SessionNameDO sessionName;
	/**
	 * Defaults to true, so the path is updated unless a caller turns this off.
	 */
	private boolean updatePath = true;
	/**
	 * Starts as an empty string. The setter stores whatever it is given, including null.
	 */
	private String sessionHomeDir = "";

	/**
	 * Get the name of the session to be loaded.
	 * 
	 * @return the session name data
	 */
	@Override
	public SessionNameDO getSessionName() {
		return sessionName;
	}

	/**
	 * Set the name of the session to be loaded.
	 * 
	 * @param sessionNameDO
	 *            The session name data
	 */
	public void setSessionName(SessionNameDO sessionNameDO) {
		this.sessionName = sessionNameDO;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object obj) {
		// Only sessionName takes part in equality and hashCode. Requests that differ only in
		// updatePath or sessionHomeDir compare equal.
		if (this == obj) {
			return true;
		}
		// The exact class must match, so a subclass instance never compares equal.
		if ((obj == null) || (getClass() != obj.getClass())) {
			return false;
		}
		LastUsedSessionRequestMessageDO other = (LastUsedSessionRequestMessageDO) obj;
		if (sessionName == null ? other.sessionName != null
				: !sessionName.equals(other.sessionName)) {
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
	 * Add path to MATLAB and cd to session starting folder
	 * 
	 * @return true if path and starting folder should be updated, false
	 *         otherwise.
	 */
	public boolean getUpdatePath() {
		return updatePath;
	}

	/**
	 * Set the updatePath flag.
	 * 
	 * @param updatePath
	 *            true if path and starting folder should be updated, false
	 *            otherwise.
	 */
	public void setUpdatePath(boolean updatePath) {
		this.updatePath = updatePath;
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
