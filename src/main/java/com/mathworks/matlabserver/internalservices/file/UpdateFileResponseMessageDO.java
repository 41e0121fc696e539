/*
 * Response to an update request, holding only a FileInfoDO rather than the FileDO sent with the
 * request. Equality and hashing follow that single field, and null is accepted.
 */
package com.mathworks.matlabserver.internalservices.file;

import com.mathworks.matlabserver.internalservices.file.FileInfoDO;
import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import app.ui.DataObject;

@DataObject
public class UpdateFileResponseMessageDO extends AbstractResponseMessageDO
{

    private static final long serialVersionUID = 1L;

    public FileInfoDO getFileInfo() {
        return fileInfo;
    }

    public void setFileInfo(FileInfoDO fileInfo) {
        this.fileInfo = fileInfo;
    }

    private FileInfoDO fileInfo;

    public UpdateFileResponseMessageDO()
    {
    }

    @Override
    public boolean equals(Object other)
    {
        if(this == other)
        {
            return true;
        }

        // Exact class match, so null and subclass instances compare unequal.
        if (other == null || getClass() != other.getClass())
        {
            return false;
        }

        UpdateFileResponseMessageDO ufrmdo = (UpdateFileResponseMessageDO) other;

        // Both null is a match; otherwise FileInfoDO.equals decides.
        if(fileInfo != null ? !fileInfo.equals(ufrmdo.fileInfo) : ufrmdo.fileInfo != null)
        {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null field, so all responses without a fileInfo hash alike, as equals
        // requires.
        return fileInfo != null ? fileInfo.hashCode() : 0;
    }
}
