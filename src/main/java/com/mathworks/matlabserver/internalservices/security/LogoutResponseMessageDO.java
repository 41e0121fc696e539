/*
 * Response to a logout request that adds only a serial version to what the response base class
 * holds.
 */
package com.mathworks.matlabserver.internalservices.security;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import app.ui.DataObject;

/**
 * Response to a LogoutRequestMessageDO.
 */
@DataObject
public class LogoutResponseMessageDO extends AbstractResponseMessageDO {
	private static final long serialVersionUID = 1L;
}
