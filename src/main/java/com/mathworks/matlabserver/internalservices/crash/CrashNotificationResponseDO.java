/*
 * Response message with no fields of its own beyond those inherited from AbstractMessageDO.
 */
package com.mathworks.matlabserver.internalservices.crash;

import com.mathworks.matlabserver.internalservices.message.AbstractMessageDO;

public class CrashNotificationResponseDO extends AbstractMessageDO {

	private static final long serialVersionUID = 1L;

	public CrashNotificationResponseDO() {
	}
}
