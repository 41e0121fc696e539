package com.mathworks.matlabserver.internalservices.file;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import app.ui.DataObject;

/**
 * Reply to a current-folder request, also sent as an update when the folder changes.
 */
@DataObject
public class CurrentFolderResponseMessageDO extends AbstractResponseMessageDO {

    private static final long serialVersionUID = 1L;

    private FileInfoDO currentFolder;

    public FileInfoDO getCurrentFolder() {
        return currentFolder;
    }

    public void setCurrentFolder(FileInfoDO currentFolder) {
        this.currentFolder = currentFolder;
    }
}
