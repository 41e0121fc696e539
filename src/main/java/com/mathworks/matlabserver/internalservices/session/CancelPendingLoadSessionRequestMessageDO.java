package com.mathworks.matlabserver.internalservices.session;

import com.mathworks.matlabserver.internalservices.message.AbstractMessageDO;

import app.ui.DataObject;

/**
 * Session service request message for cancelling pending load session.
 */
@DataObject
public class CancelPendingLoadSessionRequestMessageDO extends AbstractMessageDO {

	/**
	 * Fixed so that serialized forms of this class stay compatible.
	 */
	private static final long serialVersionUID = 1L;
}
