/*
 * Builds a response object from an acquire response message. The message is passed to ResponseDO,
 * and its user, authorization, compute and session parts are each wrapped in a typed object.
 */
package com.mathworks.mlsclient.api.dataobjects.wra

import com.mathworks.matlabserver.internalservices.security.AcquireMatlabResponseMessageDO
import com.mathworks.mlsclient.api.dataobjects.ResponseDO

class AcquireMatlabResponseDO : ResponseDO {
    val userInfo: UserInfoDO
    val authorizationInfo: AuthorizationInfoDO
    val computeInfo: ComputeInfoDO
    val sessionInfo: SessionInfoDO

    /**
     * A null response still creates all four parts, and each constructor receives null.
     */
    constructor(response: AcquireMatlabResponseMessageDO?) : super(response) {
        this.userInfo = UserInfoDO(response?.getUserInfo())
        this.authorizationInfo = AuthorizationInfoDO(response?.getAuthorizationInfo())
        this.computeInfo = ComputeInfoDO(response?.getComputeInfo())
        this.sessionInfo = SessionInfoDO(response?.getSessionInfo())
    }
}
