package com.mathworks.matlabserver.internalservices.path;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

/**
 * Response to moving a folder already on the MATLAB path to a different spot in the path.
 */
public class MoveFolderOnPathResponseMessageDO extends AbstractResponseMessageDO {
    /**
     * Has no fields of its own; all content comes from AbstractResponseMessageDO.
     */
    private static final long serialVersionUID = 1L;
}
