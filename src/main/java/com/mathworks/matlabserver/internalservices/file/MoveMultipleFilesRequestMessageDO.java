/*
 * Pairs a batch of file infos with one destination folder info, on top of the uuid and API version
 * from AbstractMessageDO. No check ties the two together or rejects an empty batch.
 */
package com.mathworks.matlabserver.internalservices.file;

import com.mathworks.matlabserver.internalservices.message.AbstractMessageDO;

import app.ui.DataObject;

/**
 * Moves several files or folders into one destination folder.
 */
@DataObject
public class MoveMultipleFilesRequestMessageDO extends AbstractMessageDO {

    private static final long serialVersionUID = 1L;

    private FileInfoDO[] fileInfoArray;
    /**
     * The destination is a single folder info shared by every entry of the array.
     */
    private FileInfoDO destDir;

    public FileInfoDO[] getFileInfoArray() {
        return fileInfoArray;
    }

    public void setFileInfoArray(FileInfoDO[] fileInfoArray) {
        this.fileInfoArray = fileInfoArray;
    }

    public FileInfoDO getDestDir() {
        return destDir;
    }

    public void setDestDir(FileInfoDO destDir) {
        this.destDir = destDir;
    }
}
