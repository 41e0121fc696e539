package com.mathworks.matlabserver.internalservices.session;

import com.mathworks.matlabserver.internalservices.message.AbstractMessageDO;

import app.ui.SessionInfo;

/**
 * Session service request message for listing all sessions.
 */
public class ListSessionRequestMessageDO extends AbstractMessageDO
		implements SessionInfo {

	private static final long serialVersionUID = 1L;

	private String sessionHomeDir = "";

	/**
	 * This class does not support setting the session name.
	 */
	public void setSessionName(SessionNameDO sndo) {
		// Always throws, since this message carries no session name. Callers holding it as a
		// SessionInfo must not set or ask for one.
		throw new UnsupportedOperationException();
	}

	/**
	 * This class does not support getting the session name.
	 */
	@Override
	public SessionNameDO getSessionName() {
		// Always throws UnsupportedOperationException, for the same reason as the setter.
		throw new UnsupportedOperationException();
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
