package com.mathworks.matlabserver.internalservices.filesharing;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

/**
 * Response to client indicating success of adding a shared folder.
 */
public class CreateShareResponseMessageDO extends AbstractResponseMessageDO {
    /**
     * Declares no fields of its own; equals, hashCode and toString are inherited.
     */
    private static final long serialVersionUID = 1L;
}
