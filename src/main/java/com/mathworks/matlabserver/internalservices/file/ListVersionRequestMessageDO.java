/*
 * Names the file whose versions are wanted through one file info, on top of the uuid and API
 * version from AbstractMessageDO. No check is made that it is set.
 */
package com.mathworks.matlabserver.internalservices.file;

import com.mathworks.matlabserver.internalservices.message.AbstractMessageDO;

import app.ui.DataObject;

/**
 * Asks for the stored versions of a file.
 */
@DataObject
public class ListVersionRequestMessageDO extends AbstractMessageDO {

    private static final long serialVersionUID = 1L;

    private FileInfoDO fileInfo;

    public FileInfoDO getFileInfo() {
        return fileInfo;
    }

    public void setFileInfo(FileInfoDO fileInfo) {
        this.fileInfo = fileInfo;
    }
}
