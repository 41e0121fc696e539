/*
 * Turns the server's load-session reply into a ResponseDO that carries a client SessionDO, and
 * converts the session data only when the reply has no faults.
 */
package com.mathworks.mlsclient.api.dataobjects.session;

import com.mathworks.matlabserver.internalservices.session.LoadSessionResponseMessageDO;
import com.mathworks.mlsclient.api.dataobjects.ResponseDO;

/**
 * Represents the results from a user's load session request.
 *
 */
public final class LoadSessionResponseDO extends ResponseDO {
    SessionDO sessionData;

    public LoadSessionResponseDO() {
    }


    public LoadSessionResponseDO(LoadSessionResponseMessageDO lsrmdo) {
        super (lsrmdo);
        // On a faulty reply sessionData stays null here until getSessionData fills it in.
        if (!this.hasFaults()) {
            this.sessionData = new SessionDO (lsrmdo.getSessionData());
        }
    }


    /**
     * Never returns null. A missing value is replaced by an empty SessionDO that is stored, so
     * later calls return that same object.
     */
    public final SessionDO getSessionData() {
        if (sessionData == null) {
            sessionData = new SessionDO();
        }

        return sessionData;
    }

    public final void setSessionData(SessionDO sessionData) {
        this.sessionData = sessionData;
    }
}
