/*
 * Request type with no fields beyond those of its compute-request base class, so the class alone
 * identifies the message.
 */
package com.mathworks.matlabserver.internalservices.eval;

import com.mathworks.matlabserver.internalservices.message.AbstractComputeRequestMessageDO;

import app.ui.DataObject;

@DataObject
public class InterruptRequestMessageDO extends AbstractComputeRequestMessageDO
{
	private static final long serialVersionUID = 1L;

	public InterruptRequestMessageDO()
	{}
}
