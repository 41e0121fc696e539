/*
 * Wraps a single SessionDataDO as a response message, with equals and hashCode based only on that
 * data object and not on anything the response base class holds.
 */
package com.mathworks.matlabserver.internalservices.session;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import app.ui.DataObject;

@DataObject
public class NewSessionResponseMessageDO extends AbstractResponseMessageDO {

    private static final long serialVersionUID = 1L;

    private SessionDataDO sessionData;

    public SessionDataDO getSessionData() {
        return sessionData;
    }

    public void setSessionData(SessionDataDO value) {
        sessionData = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;

        NewSessionResponseMessageDO nsrmdo = (NewSessionResponseMessageDO)other;

        if (sessionData != null ? !sessionData.equals(nsrmdo.sessionData) : nsrmdo.sessionData != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Returns 0 when no data is set, which agrees with equals treating two null data fields as
        // equal.
        return sessionData != null ? sessionData.hashCode() : 0;
    }
}
