package com.mathworks.matlabserver.internalservices.file;

import com.mathworks.matlabserver.internalservices.message.AbstractMessageDO;

import app.ui.DataObject;

/**
 * Asks for the contents of a folder; the file info names the folder and the wanted extension.
 */
@DataObject
public class ListFileRequestMessageDO extends AbstractMessageDO {

    private static final long serialVersionUID = 1L;

    private FileInfoDO fileInfo;

    public FileInfoDO getFileInfo() {
        return fileInfo;
    }

    public void setFileInfo(FileInfoDO fileInfo) {
        this.fileInfo = fileInfo;
    }
}
