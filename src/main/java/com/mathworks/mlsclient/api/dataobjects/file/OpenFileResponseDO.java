package com.mathworks.mlsclient.api.dataobjects.file;

import com.mathworks.matlabserver.internalservices.file.FileDO;
import com.mathworks.matlabserver.internalservices.file.OpenFileResponseMessageDO;
import com.mathworks.mlsclient.api.dataobjects.ResponseDO;

/**
 * ResponseDO object for open file
 */
public class OpenFileResponseDO extends ResponseDO {

    private FileDO file;
    /**
     * API version sent with the open response. It stays null after the no-argument constructor,
     * since there is no setter.
     */
    private String apiVersion;

    /**
     * No-argument constructor
     */
    public OpenFileResponseDO() {

    }

    /**
     * Creates a OpenFileResponseDO with the data from the OpenFileResponseMessageDO
     */
    public OpenFileResponseDO(OpenFileResponseMessageDO ofrmdo) {
        super(ofrmdo);
        this.file = ofrmdo.getFile();
        // Both fields come from the same message, and nothing else in this class assigns them.
        this.apiVersion = ofrmdo.getApiVersion();
    }

    /**
     * Returns the FileDO associated with this response
     */
    public FileDO getFile() {
        return file;
    }

    public String getApiVersion() {
        return this.apiVersion;
    }
}
