/*
 * Wraps the server's delete-session reply as a client-side ResponseDO without extra fields.
 */
package com.mathworks.mlsclient.api.dataobjects.session;

import com.mathworks.matlabserver.internalservices.session.DeleteSessionResponseMessageDO;
import com.mathworks.mlsclient.api.dataobjects.ResponseDO;

/**
 * Represents the results from a DeleteSessionRequest
 *
 */
public final class DeleteSessionResponseDO extends ResponseDO {

    public DeleteSessionResponseDO() {
    }


    /**
     * All reply data is taken in through the ResponseDO constructor, and nothing else is read
     * here.
     */
    public DeleteSessionResponseDO(DeleteSessionResponseMessageDO dsrmdo) {
        super (dsrmdo);
    }
}
