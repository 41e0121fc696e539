/*
 * Wraps an update-file response: the message constructor passes the message to ResponseDO, then
 * copies the file info and API version that the two getters return; no setters exist, so both stay
 * fixed after construction.
 */
package com.mathworks.mlsclient.api.dataobjects.file;

import com.mathworks.matlabserver.internalservices.file.FileInfoDO;
import com.mathworks.matlabserver.internalservices.file.UpdateFileResponseMessageDO;
import com.mathworks.mlsclient.api.dataobjects.ResponseDO;

/**
 * ResponseDO object for update file
 */
public class UpdateFileResponseDO extends ResponseDO {
    private FileInfoDO fileInfo;
    /**
     * Null after the no-argument constructor, as is fileInfo.
     */
    private String apiVersion;

    /**
     * No-argument constructor
     */
    public UpdateFileResponseDO() {

    }

    /**
     * Creates a UpdateFileResponseDO with the data from the UpdateFileResponseMessageDO
     */
    public UpdateFileResponseDO(UpdateFileResponseMessageDO ufrmdo) {
        super(ufrmdo);
        this.fileInfo = ufrmdo.getFileInfo();
        this.apiVersion = ufrmdo.getApiVersion();
    }

    public FileInfoDO getFileInfo() {
        return this.fileInfo;
    }

    public String getApiVersion() {
        return this.apiVersion;
    }
}
