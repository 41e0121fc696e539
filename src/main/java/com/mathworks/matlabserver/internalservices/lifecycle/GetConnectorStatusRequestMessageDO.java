package com.mathworks.matlabserver.internalservices.lifecycle;

import com.mathworks.matlabserver.internalservices.message.AbstractMessageDO;

import app.ui.DataObject;

/**
 * This request message is used to request latest connector status information.
 */
@DataObject
public class GetConnectorStatusRequestMessageDO extends AbstractMessageDO {
    /**
     * Keep this value fixed so serialized instances stay compatible; changing it breaks earlier
     * forms.
     */
    private static final long serialVersionUID = 1L;
}
