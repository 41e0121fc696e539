package com.mathworks.mlsclient.api.dataobjects.file;

import com.mathworks.matlabserver.internalservices.file.FileDO;
import com.mathworks.matlabserver.internalservices.file.OpenOrCreateFileResponseMessageDO;
import com.mathworks.mlsclient.api.dataobjects.ResponseDO;

/**
 * ResponseDO object for open create file
 */
public class OpenCreateFileResponseDO extends ResponseDO {
    /**
     * Holds a FileDO, not a FileInfoDO like most other file responses. It is null after the
     * no-argument constructor.
     */
    private FileDO file;

    /**
     * No-argument constructor
     */
    public OpenCreateFileResponseDO() {

    }

    /**
     * Creates a OpenCreateFileResponseDO with the data from the OpenOrCreateFileResponseMessageDO
     */
    public OpenCreateFileResponseDO(OpenOrCreateFileResponseMessageDO oocfrmdo) {
        super(oocfrmdo);
        // The message is read here, so a null message cannot be used.
        this.file = oocfrmdo.getFile();
    }


    public FileDO getFile() {
        return this.file;
    }

}
