/*
 * Wraps the server's logout reply as a ResponseDO with no added fields.
 */
package com.mathworks.mlsclient.api.dataobjects.wra;

import com.mathworks.matlabserver.internalservices.security.LogoutResponseMessageDO;
import com.mathworks.mlsclient.api.dataobjects.ResponseDO;

/**
 * Represents the results from a user's logout request.
 *
 */
public final class LogoutResponseDO extends ResponseDO {

    public LogoutResponseDO() {
    }


    public LogoutResponseDO(LogoutResponseMessageDO lrmdo) {
        // Whatever the reply holds is kept only through the ResponseDO constructor.
        super (lrmdo);
    }
}
