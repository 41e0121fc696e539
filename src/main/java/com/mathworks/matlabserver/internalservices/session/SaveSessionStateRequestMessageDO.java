/*
 * Carries a request to save session state: the session data, the options for the save, a session
 * name that starts as "default" and a session directory that starts as the empty string. All four
 * fields take part in equals, hashCode and toString, which use Objects so that null fields need no
 * separate checks.
 */
package com.mathworks.matlabserver.internalservices.session;

import com.mathworks.matlabserver.internalservices.message.AbstractComputeRequestMessageDO;

import java.util.Objects;

import app.ui.DataObject;

@DataObject
public class SaveSessionStateRequestMessageDO extends AbstractComputeRequestMessageDO {

    private static final long serialVersionUID = 1L;

    private SessionDataDO sessionData;
    private SessionOptionsDO sessionOptions;
    /**
     * A plain string, unlike the SessionNameDO used by the other session requests; it stays
     * "default" until setSessionName replaces it, and may then be null.
     */
    private String sessionName = "default";
    private String sessionDir = "";

    public String getSessionDir() {
        return sessionDir;
    }

    public void setSessionDir(String value){
        sessionDir = value;
    }

    public SessionDataDO getSessionData() {
        return sessionData;
    }

    public void setSessionData(SessionDataDO value){
        sessionData = value;
    }

    public SessionOptionsDO getSessionOptions() {
        return sessionOptions;
    }

    public void setSessionOptions(SessionOptionsDO value){
        sessionOptions = value;
    }

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String value){
        sessionName = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass())
            return false;

        SaveSessionStateRequestMessageDO sssrmdo = (SaveSessionStateRequestMessageDO) other;
        // Objects.equals treats two nulls as equal, so two requests whose data and options were
        // never set are equal when their name and directory match.
        return Objects.equals(sessionName, sssrmdo.sessionName)
                && Objects.equals(sessionDir, sssrmdo.sessionDir)
                && Objects.equals(sessionData, sssrmdo.sessionData)
                && Objects.equals(sessionOptions, sssrmdo.sessionOptions);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal requests always give equal
        // hash codes.
        return Objects.hash(sessionName, sessionDir, sessionData, sessionOptions);
    }

    @Override
    public String toString() {
        return "SaveSessionStateRequestMessageDO{" +
                "sessionName='" + sessionName + '\'' +
                ", sessionDir='" + sessionDir + '\'' +
                ", sessionData=" + sessionData +
                ", sessionOptions=" + sessionOptions +
                '}';
    }
}
