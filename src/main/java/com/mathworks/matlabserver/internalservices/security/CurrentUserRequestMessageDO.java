package com.mathworks.matlabserver.internalservices.security;

import com.mathworks.matlabserver.internalservices.message.AbstractMessageDO;

import app.ui.DataObject;

/**
 * Asks who the signed-in user of the compute session is, with the user's session and tier.
 */
@DataObject
public class CurrentUserRequestMessageDO extends AbstractMessageDO {

    private static final long serialVersionUID = 1L;

    private String computeSessionId;

    public String getComputeSessionId() {
        return computeSessionId;
    }

    public void setComputeSessionId(String computeSessionId) {
        this.computeSessionId = computeSessionId;
    }
}
