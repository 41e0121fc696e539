/*
 * Marks a compute request class with the DataObject annotation and adds no fields or behaviour
 * beyond its superclass.
 */
package com.mathworks.matlabserver.internalservices.workspace;

import com.mathworks.matlabserver.internalservices.message.AbstractComputeRequestMessageDO;

import app.ui.DataObject;

@DataObject
public class WorkspaceRequestMessageDO extends AbstractComputeRequestMessageDO
{	
	private static final long serialVersionUID = 1L;

	public WorkspaceRequestMessageDO()
	{	
		super();
	}
}
