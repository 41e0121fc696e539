/*
 * Adds no state of its own, so its content comes entirely from the inherited response fields.
 */
package com.mathworks.matlabserver.internalservices.feedback;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import app.ui.DataObject;

@DataObject
public class FeedbackResponseMessageDO extends AbstractResponseMessageDO {
    private static final long serialVersionUID = 1L;
}
