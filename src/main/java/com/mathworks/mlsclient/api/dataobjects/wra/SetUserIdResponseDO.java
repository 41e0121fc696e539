/*
 * Passes any internal response message to ResponseDO and adds no fields, so it carries only what
 * ResponseDO keeps.
 */
package com.mathworks.mlsclient.api.dataobjects.wra;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;
import com.mathworks.mlsclient.api.dataobjects.ResponseDO;

public final class SetUserIdResponseDO extends ResponseDO{
	
	public SetUserIdResponseDO() { }
	
	public SetUserIdResponseDO(final AbstractResponseMessageDO armdo) {
		super(armdo);
	}
}
