package com.mathworks.matlabserver.internalservices.file;

import com.mathworks.matlabserver.internalservices.message.AbstractMessageDO;

import app.ui.DataObject;

/**
 * Creates a file with the given content, or a folder when the file info is flagged as a directory.
 */
@DataObject
public class CreateFileRequestMessageDO extends AbstractMessageDO {

    private static final long serialVersionUID = 1L;

    private FileDO file;
    private boolean updateIfExists;

    public FileDO getFile() {
        return file;
    }

    public void setFile(FileDO file) {
        this.file = file;
    }

    public boolean isUpdateIfExists() {
        return updateIfExists;
    }

    public void setUpdateIfExists(boolean updateIfExists) {
        this.updateIfExists = updateIfExists;
    }
}
