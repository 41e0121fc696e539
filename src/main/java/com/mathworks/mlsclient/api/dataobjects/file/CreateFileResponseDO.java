package com.mathworks.mlsclient.api.dataobjects.file;

import com.mathworks.matlabserver.internalservices.file.FileInfoDO;
import com.mathworks.matlabserver.internalservices.file.CreateFileResponseMessageDO;
import com.mathworks.mlsclient.api.dataobjects.ResponseDO;

/**
 * ResponseDO object for create file
 */
public class CreateFileResponseDO extends ResponseDO {
    /**
     * File info from the create response. It stays null after the no-argument constructor, since
     * there is no setter.
     */
    private FileInfoDO file;

    /**
     * No-argument constructor
     */
    public CreateFileResponseDO() {

    }

    /**
     * Creates a CreateFileResponseDO with the data from the CreateFileResponseMessageDO
     */
    public CreateFileResponseDO(CreateFileResponseMessageDO fileResponse) {
        super(fileResponse);
        // The message is read here, so a null message cannot be used.
        file = fileResponse.getFileInfo();
    }

    public FileInfoDO getFile() {
        return file;
    }
}
