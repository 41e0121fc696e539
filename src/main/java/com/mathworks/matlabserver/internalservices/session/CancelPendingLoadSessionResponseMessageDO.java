package com.mathworks.matlabserver.internalservices.session;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import app.ui.DataObject;

/**
 * Session service response message for cancelling pending load session.
 */
@DataObject
public class CancelPendingLoadSessionResponseMessageDO extends AbstractResponseMessageDO {

	/**
	 * Fixed so that serialized forms of this class stay compatible.
	 */
	private static final long serialVersionUID = 1L;
}
