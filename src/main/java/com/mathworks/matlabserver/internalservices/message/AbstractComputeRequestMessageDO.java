/*
 * Base for compute requests, holding the compute token behind MLSComputeMessage;
 * MessageContainerUtil reads the first non-null token and fills in only tokens still null.
 */
package com.mathworks.matlabserver.internalservices.message;

import com.mathworks.matlabserver.internalservices.compute.ComputeTokenDO;

import app.ui.DataObject;
import app.ui.FieldAnnotation;

/**
 * This is the base of all compute request messages.
 */
@DataObject
public class AbstractComputeRequestMessageDO extends AbstractMessageDO implements MLSComputeMessage {

    /**
     * Starts null until a token is set.
     */
    @FieldAnnotation
    private ComputeTokenDO computeToken;

    @Override
    public ComputeTokenDO getComputeToken() {
        return computeToken;
    }

    @Override
    public void setComputeToken(ComputeTokenDO token) {
        this.computeToken = token;
    }
}
