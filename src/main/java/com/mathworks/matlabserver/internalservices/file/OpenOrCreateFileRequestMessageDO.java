/*
 * Request message carrying the FileInfoDO of a file to open or create. That one field drives
 * equals, hashCode and toString, and null is an accepted state: two requests with null fileInfo
 * are equal and both hash to 0.
 */
package com.mathworks.matlabserver.internalservices.file;

import com.mathworks.matlabserver.internalservices.file.FileInfoDO;
import com.mathworks.matlabserver.internalservices.message.AbstractMessageDO;

import app.ui.DataObject;

@DataObject
public class OpenOrCreateFileRequestMessageDO extends AbstractMessageDO
{
    public FileInfoDO getFileInfo()
    {
        return fileInfo;
    }

    public void setFileInfo(FileInfoDO fileInfo)
    {
        this.fileInfo = fileInfo;
    }

    private FileInfoDO fileInfo;

    private static final long serialVersionUID = 1L;

    @Override
    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }

        // The exact-class test rejects null and keeps subclass instances from ever comparing equal
        // to this type.
        if (other == null || getClass() != other.getClass())
        {
            return false;
        }

        OpenOrCreateFileRequestMessageDO oocfrmdo = (OpenOrCreateFileRequestMessageDO) other;

        // When fileInfo is null, the other side must be null too; otherwise FileInfoDO.equals does
        // the comparison.
        if (fileInfo != null ? !fileInfo.equals(oocfrmdo.fileInfo)
                : oocfrmdo.fileInfo != null)
        {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        return fileInfo != null ? fileInfo.hashCode() : 0;

    }

    @Override
    public String toString()
    {
        // The field prints through its own toString, or as null when unset.
        return "OpenOrCreateFileRequestMessageDO{" +
                "fileInfo=" + fileInfo +
                '}';
    }

}
