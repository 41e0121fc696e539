/*
 * Response type with no fields of its own; all content comes from AbstractResponseMessageDO.
 */
package com.mathworks.matlabserver.internalservices.flushevents;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import app.ui.DataObject;

@DataObject
public class FlushPendingEventsResponseDO extends AbstractResponseMessageDO {

    private static final long serialVersionUID = 1L;

}
