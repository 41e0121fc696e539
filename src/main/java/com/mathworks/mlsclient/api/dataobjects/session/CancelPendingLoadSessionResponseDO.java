/*
 * Wraps the server's cancel-pending-load-session reply as a client-side ResponseDO and adds no
 * fields of its own.
 */
package com.mathworks.mlsclient.api.dataobjects.session;

import com.mathworks.matlabserver.internalservices.session.CancelPendingLoadSessionResponseMessageDO;
import com.mathworks.mlsclient.api.dataobjects.ResponseDO;

/**
 * Represents the results from a user's cancel pending session request.
 *
 */
public final class CancelPendingLoadSessionResponseDO extends ResponseDO {

    public CancelPendingLoadSessionResponseDO() {
    }


    /**
     * The whole message goes to the ResponseDO constructor, and this type keeps no other state.
     */
    public CancelPendingLoadSessionResponseDO(CancelPendingLoadSessionResponseMessageDO lsrmdo) {
        super (lsrmdo);
    }
}
