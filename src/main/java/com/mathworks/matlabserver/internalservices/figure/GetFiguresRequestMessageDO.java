/*
 * Request message with no fields of its own; its text form is a fixed string regardless of any
 * inherited state.
 */
package com.mathworks.matlabserver.internalservices.figure;

import com.mathworks.matlabserver.internalservices.message.AbstractComputeRequestMessageDO;

import app.ui.DataObject;

/**
 * Request to get figures
 */
@DataObject
public class GetFiguresRequestMessageDO extends AbstractComputeRequestMessageDO {

    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        return "GetFiguresRequestMessageDO{}";
    }
}
