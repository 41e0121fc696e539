/*
 * Response message holding an array of variable info objects, with equality and hashing decided
 * only by that array's contents.
 */
package com.mathworks.matlabserver.internalservices.workspace;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import java.util.Arrays;

import app.ui.DataObject;

@DataObject
public class WorkspaceResponseMessageDO extends AbstractResponseMessageDO
{
	private static final long serialVersionUID = 1L;

	private VariableInfoDO[] variableInfo;
	
	public WorkspaceResponseMessageDO()
	{
		super(true, null);
	}

	/**
	 * @return the variableInfo
	 */
	public VariableInfoDO[] getVariableInfo()
	{
		return variableInfo;
	}

	/**
	 * @param variableInfo the variableInfo to set
	 */
	public void setVariableInfo(VariableInfoDO[] variableInfo)
	{
		this.variableInfo = variableInfo;
	}

	@Override
	public boolean equals(Object obj)
	{
		if(this == obj)
		{
			return true;
		}

		// Comparing getClass rather than using instanceof means a subclass instance never equals a
		// WorkspaceResponseMessageDO.
		if(null == obj || getClass() != obj.getClass())
		{
			return false;
		}

        final WorkspaceResponseMessageDO wrmdo = (WorkspaceResponseMessageDO)obj;

		// Arrays.equals compares element by element with each VariableInfoDO's equals, treats two
		// null arrays as equal, and ignores superclass state.
		if(!Arrays.equals(variableInfo, wrmdo.variableInfo))
		{
			return false;
		}

		return true;
	}

	@Override
	public int hashCode()
	{
	    // Consistent with equals: element-wise equal arrays give equal hashes, and a null array
	    // hashes to 0.
	    return variableInfo != null ? Arrays.hashCode(variableInfo) : 0;
	}
}
