/*
 * Declares a response message with no fields or methods of its own beyond its serial version.
 */
package com.mathworks.matlabserver.internalservices.session;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import app.ui.DataObject;

@DataObject
public class SaveSessionResponseMessageDO extends AbstractResponseMessageDO {

    private static final long serialVersionUID = 1L;
}
