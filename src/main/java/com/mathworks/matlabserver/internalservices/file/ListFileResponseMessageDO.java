/*
 * Returns a listing in two parts, the folder's own info and an array of entry infos. Both are
 * stored exactly as the setters receive them.
 */
package com.mathworks.matlabserver.internalservices.file;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import app.ui.DataObject;

/**
 * Reply to a list-file request: the folder itself and the entries in it.
 */
@DataObject
public class ListFileResponseMessageDO extends AbstractResponseMessageDO {

    private static final long serialVersionUID = 1L;

    private FileInfoDO folder;
    /**
     * The caller's array is kept as is, not copied, and it is null until set.
     */
    private FileInfoDO[] fileInfoArray;

    public FileInfoDO getFolder() {
        return folder;
    }

    public void setFolder(FileInfoDO folder) {
        this.folder = folder;
    }

    public FileInfoDO[] getFileInfoArray() {
        return fileInfoArray;
    }

    public void setFileInfoArray(FileInfoDO[] fileInfoArray) {
        this.fileInfoArray = fileInfoArray;
    }
}
