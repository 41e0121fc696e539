/*
 * Message carrying an array of FileInfoDO entries, built on AbstractMessageDO rather than the
 * compute request base used by the share requests here. Its equality, hashing and text form all
 * use the files array.
 */
package com.mathworks.matlabserver.internalservices.filesharing;

import com.mathworks.matlabserver.internalservices.file.FileInfoDO;
import com.mathworks.matlabserver.internalservices.message.AbstractMessageDO;

import java.util.Arrays;

import app.ui.DataObject;

/**
 * Request Message DO used to get shared folder information
 */
@DataObject
public class GetShareInfoRequestMessageDO extends AbstractMessageDO {
    private static final long serialVersionUID = 1L;

    private FileInfoDO[] files;

    public FileInfoDO[] getFiles() {
        return files;
    }

    public void setFiles(final FileInfoDO[] files) {
        this.files = files;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        GetShareInfoRequestMessageDO that = (GetShareInfoRequestMessageDO) o;

        // Element-wise, order-sensitive comparison through FileInfoDO.equals, in which two null
        // arrays count as equal.
        if (!Arrays.equals(files, that.files)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return (files != null ? Arrays.hashCode(files) : 0);
    }

    @Override
    public String toString() {
        // Arrays.toString prints each file through its own toString, and prints null for a null
        // array.
        return "GetShareInfoRequestMessageDO [files=" + Arrays.toString(files) + "]";
    }
}
