/*
 * Converts the server's current-user reply into a ResponseDO holding authorization, session and
 * user info, each wrapped in its client type. Nothing is filled when the message is null or
 * reports faults.
 */
package com.mathworks.mlsclient.api.dataobjects.wra;

import com.mathworks.matlabserver.internalservices.security.CurrentUserResponseMessageDO;
import com.mathworks.mlsclient.api.dataobjects.ResponseDO;

/**
 * Represents the results from a user's getCurrentUser request.
 *
 */
public final class GetCurrentUserResponseDO extends ResponseDO {
    private AuthorizationInfoDO authorizationInfo;
    private SessionInfoDO sessionInfo;
    private UserInfoDO userInfo;

    public GetCurrentUserResponseDO() {
    }

    public GetCurrentUserResponseDO(CurrentUserResponseMessageDO curmdo) {
        super(curmdo);
        if (curmdo != null && !hasFaults()) {
            // Authorization and session info are wrapped only when the message has them, so those
            // getters can return null.
            if (curmdo.getAuthorizationInfo() != null) {
                this.authorizationInfo = new AuthorizationInfoDO(curmdo.getAuthorizationInfo());
            }

            if (curmdo.getSessionInfo() != null) {
                this.sessionInfo = new SessionInfoDO(curmdo.getSessionInfo());
            }
            // User info is wrapped whatever getUserInfo returns, including null.
            this.userInfo = new UserInfoDO(curmdo.getUserInfo());
        }
    }

    public final AuthorizationInfoDO getAuthorizationInfo() {
        return authorizationInfo;
    }

    public final void setAuthorizationInfo(AuthorizationInfoDO authorizationInfo) {
        this.authorizationInfo = authorizationInfo;
    }

    public final UserInfoDO getUserInfo() {
        return userInfo;
    }

    public final SessionInfoDO getSessionInfo() {
        return sessionInfo;
    }

    public final void setSessionInfo(SessionInfoDO sessionInfo) {
        this.sessionInfo = sessionInfo;
    }
}
