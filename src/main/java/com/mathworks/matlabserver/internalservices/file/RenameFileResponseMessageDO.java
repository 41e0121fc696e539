/*
 * Response message returning the FileInfoDO of a file after a rename. Unlike the rename request,
 * this class accepts a null field in every method: equals, hashCode and toString all check for
 * null before using it.
 */
package com.mathworks.matlabserver.internalservices.file;

import com.mathworks.matlabserver.internalservices.file.FileInfoDO;
import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import app.ui.DataObject;

@DataObject
public class RenameFileResponseMessageDO extends AbstractResponseMessageDO
{

    private static final long serialVersionUID = 1L;

    public FileInfoDO getNewFileInfo() {
        return newFileInfo;
    }

    public void setNewFileInfo(FileInfoDO newFileInfo) {
        this.newFileInfo = newFileInfo;
    }

    private FileInfoDO newFileInfo;

    public RenameFileResponseMessageDO()
    {
    }

    @Override
    public boolean equals(Object other)
    {
        if(this == other)
        {
            return true;
        }

        // instanceof handles null and also accepts subclass instances.
        if(!(other instanceof RenameFileResponseMessageDO))
        {
            return false;
        }

        RenameFileResponseMessageDO rfrmdo = (RenameFileResponseMessageDO) other;

        // Both null is a match; otherwise FileInfoDO.equals decides, so a null on only one side is
        // unequal.
        if(newFileInfo != null ? !newFileInfo.equals(rfrmdo.newFileInfo) : rfrmdo.newFileInfo != null)
        {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null field, in step with equals.
        return newFileInfo != null ? newFileInfo.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Prints the full FileInfoDO through its toString, not only the name as the request
        // message does.
        return "RenameFileResponseMessageDO{" +
                "newFileInfo=" + newFileInfo +
                '}';
    }

}
