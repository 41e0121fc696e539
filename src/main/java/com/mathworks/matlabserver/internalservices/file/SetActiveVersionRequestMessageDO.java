/*
 * Request message naming, through one FileInfoDO, the file whose active version is to be set.
 * Equality and hashing depend on that single field, and null is accepted.
 */
package com.mathworks.matlabserver.internalservices.file;

import com.mathworks.matlabserver.internalservices.file.FileInfoDO;
import com.mathworks.matlabserver.internalservices.message.AbstractMessageDO;

import app.ui.DataObject;

@DataObject
public class SetActiveVersionRequestMessageDO extends AbstractMessageDO
{

    private static final long serialVersionUID = 1L;

    public SetActiveVersionRequestMessageDO()
    {
    }


    public FileInfoDO getFileInfo()
    {
        return this.fileInfo;
    }

    public void setFileInfo(FileInfoDO fileInfo)
    {
        this.fileInfo = fileInfo;
    }

    private FileInfoDO fileInfo;

    @Override
    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }

        // The exact-class comparison rejects null and keeps subclass instances unequal to this
        // type.
        if (other == null || this.getClass() != other.getClass())
        {
            return false;
        }

        SetActiveVersionRequestMessageDO savrmdo = (SetActiveVersionRequestMessageDO) other;
        // A null on both sides is a match; a null on only one side, or unequal infos, returns
        // false from the first branch.
        if (this.fileInfo != null ? !this.fileInfo.equals(savrmdo.fileInfo) : savrmdo.fileInfo != null)
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    @Override
    public int hashCode()
    {
        // Returns 0 for a null field, so every request without a fileInfo hashes alike, as equals
        // requires.
        return this.fileInfo != null ? this.fileInfo.hashCode() : 0;
    }
}
