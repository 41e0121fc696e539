/*
 * Returns the versions of a file as an array of file infos. The setter keeps the given array
 * itself, so later changes to it show here, and the field is null until set.
 */
package com.mathworks.matlabserver.internalservices.file;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import app.ui.DataObject;

/**
 * Reply to a list-version request: one file info per version.
 */
@DataObject
public class ListVersionResponseMessageDO extends AbstractResponseMessageDO {

    private static final long serialVersionUID = 1L;

    private FileInfoDO[] fileInfoList;

    public FileInfoDO[] getFileInfoList() {
        return fileInfoList;
    }

    public void setFileInfoList(FileInfoDO[] fileInfoList) {
        this.fileInfoList = fileInfoList;
    }
}
