/*
 * Holds the file info returned after a create-file request. It adds only this field to
 * AbstractResponseMessageDO, and the setter stores whatever it is given, including null.
 */
package com.mathworks.matlabserver.internalservices.file;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import app.ui.DataObject;

/**
 * Reply to a create-file request: the created file or folder.
 */
@DataObject
public class CreateFileResponseMessageDO extends AbstractResponseMessageDO {

    private static final long serialVersionUID = 1L;

    private FileInfoDO fileInfo;

    public FileInfoDO getFileInfo() {
        return fileInfo;
    }

    public void setFileInfo(FileInfoDO fileInfo) {
        this.fileInfo = fileInfo;
    }
}
