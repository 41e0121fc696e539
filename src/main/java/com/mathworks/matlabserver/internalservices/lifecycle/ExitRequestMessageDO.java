package com.mathworks.matlabserver.internalservices.lifecycle;

import com.mathworks.matlabserver.internalservices.message.AbstractMessageDO;

/**
 * Message definition to send/receive via the MessageService to instruct the connected (or soon-to-be-connected) client to exit.
 */
public class ExitRequestMessageDO extends AbstractMessageDO {
    /**
     * Keep this value fixed so serialized instances stay compatible; changing it breaks earlier
     * forms.
     */
    private static final long serialVersionUID = 1L;
}
