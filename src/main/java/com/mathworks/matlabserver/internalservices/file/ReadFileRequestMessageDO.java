/*
 * Request message naming a file to read through one FileInfoDO; equals and hashCode compare that
 * field alone, and a null field is allowed.
 */
package com.mathworks.matlabserver.internalservices.file;

import com.mathworks.matlabserver.internalservices.file.FileInfoDO;
import com.mathworks.matlabserver.internalservices.message.AbstractMessageDO;

public class ReadFileRequestMessageDO extends AbstractMessageDO
{

    public FileInfoDO getFileInfo()
    {
        return this.fileInfo;
    }

    public void setFileInfo(FileInfoDO fileInfo)
    {
        this.fileInfo = fileInfo;
    }

    private static final long serialVersionUID = 1L;

    private FileInfoDO fileInfo;

    @Override
    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }

        // Exact class match, so null and any subclass instance both compare unequal.
        if (other == null || getClass() != other.getClass())
        {
            return false;
        }

        ReadFileRequestMessageDO rfrmdo = (ReadFileRequestMessageDO) other;

        // Two null fileInfo values match; otherwise FileInfoDO.equals decides.
        if (this.fileInfo != null ? !this.fileInfo.equals(rfrmdo.fileInfo) : rfrmdo.fileInfo != null)
        {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        // Returns 0 for a null field, matching equals, which treats all requests with a null field
        // as equal.
        return this.fileInfo != null ? this.fileInfo.hashCode() : 0;

    }
}
