package com.mathworks.matlabserver.internalservices.message;

import com.mathworks.matlabserver.internalservices.compute.ComputeTokenDO;

import app.ui.Identifiable;

/**
 * This is the common interface implemented by all Compute messages.
 */
public interface MLSComputeMessage extends Identifiable {
    /**
     * @return Returns the compute token
     */
    public ComputeTokenDO getComputeToken();

    /**
     * @param token Sets the compute token
     */
    public void setComputeToken(ComputeTokenDO token);

}
