package com.mathworks.matlabserver.internalservices.lifecycle;

import com.mathworks.matlabserver.internalservices.message.AbstractMessageDO;

/**
 * Message definition to send/receive via the MessageService to fetch information about the client that is currently
 * connected to the lifecycle handler.
 */
public class ClientInfoRequestMessageDO extends AbstractMessageDO {
    /**
     * Keep this value fixed so serialized instances stay compatible; changing it breaks
     * deserializing earlier forms.
     */
    private static final long serialVersionUID = 1L;
}
