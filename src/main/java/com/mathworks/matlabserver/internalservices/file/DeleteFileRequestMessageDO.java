/*
 * Wraps the file info of the item to remove in a message that takes its uuid and API version from
 * AbstractMessageDO. Nothing here checks that the info is set.
 */
package com.mathworks.matlabserver.internalservices.file;

import com.mathworks.matlabserver.internalservices.message.AbstractMessageDO;

import app.ui.DataObject;

/**
 * Deletes the file or folder the file info names.
 */
@DataObject
public class DeleteFileRequestMessageDO extends AbstractMessageDO {

    private static final long serialVersionUID = 1L;

    private FileInfoDO fileInfo;

    public FileInfoDO getFileInfo() {
        return fileInfo;
    }

    public void setFileInfo(FileInfoDO fileInfo) {
        this.fileInfo = fileInfo;
    }
}
