/*
 * Callback contract for session replies: one abstract method each receives the save, load or
 * delete response, so implementers must define all three.
 */
package com.mathworks.mlsclient.api.dataservices.session;

import com.mathworks.mlsclient.api.dataobjects.session.DeleteSessionResponseDO;
import com.mathworks.mlsclient.api.dataobjects.session.LoadSessionResponseDO;
import com.mathworks.mlsclient.api.dataobjects.session.SaveSessionResponseDO;

public interface SessionResponseHandler {
    void saveSessionResponse(SaveSessionResponseDO response);

    void loadSessionResponse(LoadSessionResponseDO response);

    void deleteSessionResponse(DeleteSessionResponseDO response);
}
