package com.mathworks.matlabserver.internalservices.file;

import java.io.Serializable;

import app.ui.DataObject;

/**
 * What the user may do with a file. A new object allows reading and writing.
 */
@DataObject
public class FilePermissionsDO implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean canRead = true;
    private boolean canWrite = true;

    public boolean isCanRead() {
        return canRead;
    }

    public void setCanRead(boolean canRead) {
        this.canRead = canRead;
    }

    public boolean isCanWrite() {
        return canWrite;
    }

    public void setCanWrite(boolean canWrite) {
        this.canWrite = canWrite;
    }
}
