package com.mathworks.mlsclient.api.dataobjects.file;

import com.mathworks.matlabserver.internalservices.file.FileInfoDO;
import com.mathworks.matlabserver.internalservices.file.CloseFileResponseMessageDO;
import com.mathworks.mlsclient.api.dataobjects.ResponseDO;

/**
 * ResponseDO object for close file
 */
public class CloseFileResponseDO extends ResponseDO {
    /**
     * Info the server returned for the closed file. It stays null after the no-argument
     * constructor, since there is no setter.
     */
    private FileInfoDO fileInfo;

    /**
     * No-argument constructor
     */
    public CloseFileResponseDO() {

    }

    /**
     * Creates a CloseFileResponseDO with the data from the CloseFileResponseMessageDO
     */
    public CloseFileResponseDO(CloseFileResponseMessageDO closeFileResponse) {
        super(closeFileResponse);
        // The message is read here, so a null message cannot be used.
        this.fileInfo = closeFileResponse.getFileInfo();
    }

    public FileInfoDO getFileInfo() {
        return this.fileInfo;
    }

}
