package com.mathworks.matlabserver.internalservices.figure;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import app.ui.DataObject;

/**
 * Response to a request to save a figure to a file.
 */
@DataObject
public class FigureSaveResponseMessageDO extends AbstractResponseMessageDO {
    /**
     * Message name for the reply; the class adds no fields beyond its base.
     */
    public static final String NAME = "FigureSaveResponseMessage";
}
