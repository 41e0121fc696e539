/*
 * Response type with no fields of its own, all state inherited from AbstractResponseMessageDO.
 */
package com.mathworks.matlabserver.internalservices.flushevents;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import app.ui.DataObject;

@DataObject
public class FlushResponseDO extends AbstractResponseMessageDO {

    private static final long serialVersionUID = 1L;

}
