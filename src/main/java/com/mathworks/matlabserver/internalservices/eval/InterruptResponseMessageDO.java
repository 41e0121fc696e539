/*
 * Response type with no fields beyond those of its response base class, so the class alone
 * identifies the message.
 */
package com.mathworks.matlabserver.internalservices.eval;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import app.ui.DataObject;

@DataObject
public class InterruptResponseMessageDO extends AbstractResponseMessageDO
{
	private static final long serialVersionUID = 1L;

	public InterruptResponseMessageDO()
	{}
}
