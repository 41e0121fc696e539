package com.mathworks.matlabserver.internalservices.file;

import com.mathworks.matlabserver.internalservices.message.AbstractMessageDO;

import app.ui.DataObject;

/**
 * Asks for the content of one version of a file; the file info carries the version.
 */
@DataObject
public class DisplayVersionRequestMessageDO extends AbstractMessageDO {

    private static final long serialVersionUID = 1L;

    private FileInfoDO fileInfo;

    public FileInfoDO getFileInfo() {
        return fileInfo;
    }

    public void setFileInfo(FileInfoDO fileInfo) {
        this.fileInfo = fileInfo;
    }
}
