/*
 * Client-side response that turns a LoadSessionStateResponseMessageDO into a SessionDO and hands
 * it out without ever returning null.
 */
package com.mathworks.matlabserver.internalservices.session;

import com.mathworks.mlsclient.api.dataobjects.ResponseDO;
import com.mathworks.mlsclient.api.dataobjects.session.SessionDO;

/**
 * Response data object for a load session state action.
 */
public class LoadSessionStateResponseDO extends ResponseDO {

    SessionDO sessionData;

    public LoadSessionStateResponseDO() {
        super();
    }

    public LoadSessionStateResponseDO(final LoadSessionStateResponseMessageDO respMessage) {
        super(respMessage);
        // Builds the SessionDO only when the inherited hasFaults() reports no faults. Otherwise
        // the field stays null until getSessionData fills it.
        if (!hasFaults()) {
            this.sessionData = new SessionDO(respMessage.getSessionData());
        }
    }

    public SessionDO getSessionData() {
        // Creates an empty SessionDO on first access and stores it, so every later call returns
        // that same object.
        if (sessionData == null) {
            sessionData = new SessionDO();
        }
        return sessionData;
    }

    public void setSessionData(final SessionDO sessionDO) {
        sessionData = sessionDO;
    }   
}
