/*
 * Carries a save request holding a SessionDataDO and a session home directory. The session name is
 * not a field here but lives inside the session data, so getSessionName and setSessionName reach
 * through that object. Equals and hashCode depend only on the session data, so the home directory
 * plays no part in either.
 */
package com.mathworks.matlabserver.internalservices.session;

import com.mathworks.matlabserver.internalservices.message.AbstractComputeRequestMessageDO;

import app.ui.SessionInfo;
import app.ui.DataObject;

@DataObject
public class SaveSessionRequestMessageDO extends AbstractComputeRequestMessageDO implements SessionInfo {

    private static final long serialVersionUID = 1L;
    
    private SessionDataDO sessionData;
    private String sessionHomeDir = "";

    public SessionDataDO getSessionData() {
        return sessionData;
    }

    public void setSessionData(SessionDataDO value) {
        sessionData = value;
    }

    /**
     * Set the sessionHomeDir variable which indicates the home directory of the session.
     */
    public void setSessionHomeDir(String sessionHomeDir) {
        this.sessionHomeDir = sessionHomeDir;
    }

    /**
     * Retrieves the sessionHomeDir variable
     */
    @Override
    public String getSessionHomeDir() {
        return sessionHomeDir;
    }

    public void setSessionName(SessionNameDO sndo) {
        // Creates an empty SessionDataDO on first use, so setting a name before any data is set
        // does not throw, and every other field of that new object stays null.
        if (sessionData == null) {
            sessionData = new SessionDataDO();
        }
        
        sessionData.setSessionName(sndo);
    }
    
    @Override
    public SessionNameDO getSessionName() {
        // Returns null when no session data exists instead of creating one, so reading the name
        // never changes the object.
        return sessionData == null ? null : sessionData.getSessionName();
    }

    @Override
    public int hashCode() {
        return sessionData != null ? sessionData.hashCode() : 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;

        SaveSessionRequestMessageDO ssrmdo = (SaveSessionRequestMessageDO)other;

        return !(sessionData != null ? !sessionData.equals(ssrmdo.sessionData) : ssrmdo.sessionData != null);
    }
}
