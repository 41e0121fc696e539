package com.mathworks.matlabserver.internalservices.filesharing;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

/**
 * Response indicating that the request to delete/deactivate a shared
 * folder has completed.
 */
public class DeleteShareResponseMessageDO extends AbstractResponseMessageDO {
    /**
     * Adds no fields; all state and behavior are inherited from AbstractResponseMessageDO.
     */
    private static final long serialVersionUID = 1L;
}
