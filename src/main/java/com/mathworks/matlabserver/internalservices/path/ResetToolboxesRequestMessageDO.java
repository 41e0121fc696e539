package com.mathworks.matlabserver.internalservices.path;

import com.mathworks.matlabserver.internalservices.message.AbstractComputeRequestMessageDO;

import app.ui.DataObject;

/**
 * Reset the toolboxes on <code>MATLABPATH</code>.
 */
@DataObject
public class ResetToolboxesRequestMessageDO extends AbstractComputeRequestMessageDO {
}
