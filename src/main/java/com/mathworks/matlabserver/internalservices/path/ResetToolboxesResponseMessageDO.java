/*
 * Response class that adds no fields beyond its base; it carries only what the response base class
 * holds.
 */
package com.mathworks.matlabserver.internalservices.path;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import app.ui.DataObject;

/**
 * Response to resetting the toolboxes on <code>MATLABPATH</code>.
 */
@DataObject
public class ResetToolboxesResponseMessageDO extends AbstractResponseMessageDO {

	private static final long serialVersionUID = 1L;
}
