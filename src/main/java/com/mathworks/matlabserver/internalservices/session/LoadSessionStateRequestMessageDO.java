package com.mathworks.matlabserver.internalservices.session;

import com.mathworks.matlabserver.internalservices.message.AbstractComputeRequestMessageDO;

import java.util.Objects;

import app.ui.DataObject;
import app.ui.SessionInfo;

/**
 * Session service request message for loading a session by name.
 */
@DataObject
public class LoadSessionStateRequestMessageDO extends AbstractComputeRequestMessageDO 
		implements SessionInfo {

	private static final long serialVersionUID = 1L;
	
	private SessionNameDO sessionName;
	/**
	 * May stay null. Both equals and hashCode accept a null value here.
	 */
	private SessionOptionsDO sessionOptions;
	/**
	 * Defaults to true, so the path is updated unless a caller turns this off.
	 */
	private boolean updatePath = true;
	/**
	 * Starts as an empty string. The setter stores whatever it is given, including null.
	 */
	private String sessionHomeDir = "";
	
	@Override
	public SessionNameDO getSessionName() {return sessionName;}
	
	public SessionOptionsDO getSessionOptions() {return sessionOptions;}
	public void setSessionOptions(SessionOptionsDO sessionOptions) { this.sessionOptions = sessionOptions; }
	
	public void setSessionName(SessionNameDO sessionNameDO) { this.sessionName = sessionNameDO; }
	
	@Override
	public boolean equals(Object obj) {
		// Equality covers sessionName and sessionOptions only. updatePath and sessionHomeDir are
		// ignored.
		if(this == obj) {
			return true;
		}
		if((obj == null) || (getClass() != obj.getClass())) {
			return false;
		}
		LoadSessionStateRequestMessageDO other = (LoadSessionStateRequestMessageDO) obj;
		if(sessionName == null ? other.sessionName != null : !sessionName.equals(other.sessionName)) {
			return false;
		}
		if(sessionOptions == null ? other.sessionOptions != null : !sessionOptions.equals(other.sessionOptions)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Hashes the same two fields that equals compares, so equal requests get equal hash codes.
		// Null fields are allowed.
		return Objects.hash(sessionName, sessionOptions);
	}

	/**
	 * Add path to MATLAB and cd to session starting folder
	 * 
	 * @return true if path and starting folder should be updated, false otherwise.
	 */
    public boolean getUpdatePath() {
		return updatePath;
	}

	/**
	 * Set the updatePath flag.
	 * @param updatePath
	 * 		true if path and starting folder should be updated, false otherwise.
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
