package com.mathworks.matlabserver.internalservices.lifecycle;

import com.mathworks.matlabserver.internalservices.message.AbstractMessageDO;

import app.ui.DataObject;

/**
 * Message definition to send/receive via the MessageService. Request is sent to perform any post checkpoint restore actions.
 */
@DataObject
public class PostRestoreInitRequestMessageDO extends AbstractMessageDO {
    /**
     * Keep this value fixed so serialized instances stay compatible; changing it breaks earlier
     * forms.
     */
    private static final long serialVersionUID = 1L;
}
