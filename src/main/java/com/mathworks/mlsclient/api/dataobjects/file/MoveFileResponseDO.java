/*
 * Wraps a move-multiple-files response: the message constructor gives the message to ResponseDO
 * and keeps its file info array, which getFileInfoArray hands back.
 */
package com.mathworks.mlsclient.api.dataobjects.file;

import com.mathworks.matlabserver.internalservices.file.FileInfoDO;
import com.mathworks.matlabserver.internalservices.file.MoveMultipleFilesResponseMessageDO;
import com.mathworks.mlsclient.api.dataobjects.ResponseDO;

/**
 * ResponseDO object for move files
 */
public class MoveFileResponseDO extends ResponseDO {
    /**
     * One array for all moved files; it remains null if the no-argument constructor built this
     * object.
     */
    private FileInfoDO[] fileInfo;

    /**
     * No-argument constructor
     */
    public MoveFileResponseDO() {

    }

    /**
     * Creates a MoveFileResponseDO with the data from the MoveMultipleFilesResponseMessageDO
     */
    public MoveFileResponseDO(MoveMultipleFilesResponseMessageDO moveMultipleFilesResponse) {
        super(moveMultipleFilesResponse);
        this.fileInfo = moveMultipleFilesResponse.getFileInfoArray();
    }

    public FileInfoDO[] getFileInfoArray() {
        return fileInfo;
    }

}
