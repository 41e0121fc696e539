package com.mathworks.matlabserver.internalservices.flushevents;

import com.mathworks.matlabserver.internalservices.message.AbstractMessageDO;

import app.ui.DataObject;

@DataObject
/**
 * FlushPendingEventsRequestDO will have no payload, as it will always be an empty object. It just
 *  serves as an identifier. 
 */
public class FlushPendingEventsRequestDO extends AbstractMessageDO {

    /**
     * Keep this value fixed. Changing it stops objects serialized with 1L from deserializing.
     */
    private static final long serialVersionUID = 1L;

}
