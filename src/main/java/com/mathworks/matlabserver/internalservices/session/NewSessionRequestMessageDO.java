/*
 * Carries a request to start a session: a session name, an update-path flag and a session home
 * directory that starts as the empty string. Equality and hash code depend on the session name
 * alone, so two requests with the same name but different flags or directories compare equal.
 */
package com.mathworks.matlabserver.internalservices.session;

import com.mathworks.matlabserver.internalservices.message.AbstractMessageDO;

import app.ui.SessionInfo;
import app.ui.DataObject;

@DataObject
public class NewSessionRequestMessageDO extends AbstractMessageDO implements SessionInfo {

    private static final long serialVersionUID = 1L;

    private SessionNameDO sessionName;
    /**
     * Starts as true, so getUpdatePath returns true unless setUpdatePath(false) is called.
     */
    private boolean updatePath = true;
    private String sessionHomeDir = "";

    @Override
    public SessionNameDO getSessionName() {
        return sessionName;
    }

    public void setSessionName(SessionNameDO value) {
        sessionName = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;

        NewSessionRequestMessageDO nsrmdo = (NewSessionRequestMessageDO)other;

        // Two null names count as equal, while a null on only one side makes the objects unequal.
        if (sessionName != null ? !sessionName.equals(nsrmdo.sessionName) : nsrmdo.sessionName != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return sessionName != null ? sessionName.hashCode() : 0;
    }

    public boolean getUpdatePath() {
        return updatePath;
    }

    public void setUpdatePath(boolean updatePath) {
        this.updatePath = updatePath;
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
}
