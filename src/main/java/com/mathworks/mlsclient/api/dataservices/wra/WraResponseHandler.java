/*
 * Callback contract for three reply types (current compute resource, current user and logout);
 * implementers must define all three methods.
 */
package com.mathworks.mlsclient.api.dataservices.wra;

import com.mathworks.mlsclient.api.dataobjects.wra.GetCurrentComputeResourceResponseDO;
import com.mathworks.mlsclient.api.dataobjects.wra.GetCurrentUserResponseDO;
import com.mathworks.mlsclient.api.dataobjects.wra.LogoutResponseDO;

public interface WraResponseHandler {
    void getCurrentComputeResourceResponse(GetCurrentComputeResourceResponseDO response);

    void getCurrentUserResponse(GetCurrentUserResponseDO response);

    void logoutResponse(LogoutResponseDO response);
}
