package com.mathworks.mlsclient.api.dataobjects.session;

import com.mathworks.matlabserver.internalservices.session.SaveSessionResponseMessageDO;
import com.mathworks.mlsclient.api.dataobjects.ResponseDO;

/**
 * Represents the results from a user's save session request.
 *
 */
public final class SaveSessionResponseDO extends ResponseDO {

    public SaveSessionResponseDO() {
    }


    /**
     * No fields beyond ResponseDO; success or faults come only from inherited state.
     */
    public SaveSessionResponseDO(SaveSessionResponseMessageDO ssrmdo) {
        super (ssrmdo);
    }
}
