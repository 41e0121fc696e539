/*
 * Carries the reply to a move of several files as two arrays of FileInfoDO, fileInfoArray and
 * srcFileInfoArray. The setters keep the caller's array reference, so later changes to that array
 * show through the getters and change equals and hashCode results. Equality, hashing and the
 * string form all work on the arrays' contents, not their identity. Two replies built from
 * distinct but element-wise equal arrays therefore compare equal and hash alike.
 */
package com.mathworks.matlabserver.internalservices.file;

import com.mathworks.matlabserver.internalservices.file.FileInfoDO;
import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import java.util.Arrays;

import app.ui.DataObject;

@DataObject
public class MoveMultipleFilesResponseMessageDO extends AbstractResponseMessageDO
{
    private static final long serialVersionUID = 1L;


    public FileInfoDO[] getFileInfoArray()
    {
        return this.fileInfoArray;
    }

    public void setFileInfoArray(FileInfoDO[] fileInfoArray)
    {
        this.fileInfoArray = fileInfoArray;
    }

    private FileInfoDO[] fileInfoArray;


    public FileInfoDO[] getSrcFileInfoArray()
    {
        return this.srcFileInfoArray;
    }

    public void setSrcFileInfoArray(FileInfoDO[] srcFileInfoArray)
    {
        this.srcFileInfoArray = srcFileInfoArray;
    }

    private FileInfoDO[] srcFileInfoArray;

    @Override
    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }

        if (other == null || getClass() != other.getClass())
        {
            return false;
        }

        MoveMultipleFilesResponseMessageDO mmfrmdo = (MoveMultipleFilesResponseMessageDO) other;

        // Arrays.equals treats two null arrays as equal and a null against a non-null array as
        // unequal, so no separate null check is needed for either field.
        if (!Arrays.equals(this.fileInfoArray, mmfrmdo.fileInfoArray))
        {
            return false;
        }

        if (!Arrays.equals(this.srcFileInfoArray, mmfrmdo.srcFileInfoArray))
        {
            return false;
        }


        return true;
    }

    @Override
    public int hashCode()
    {
        // Combines the two content hashes with the multiplier 31, so swapping the arrays between
        // the fields usually changes the result; a null array contributes 0.
        int result = fileInfoArray != null ? Arrays.hashCode(fileInfoArray) : 0;
        result = 31 * result + (srcFileInfoArray != null ? Arrays.hashCode(srcFileInfoArray) : 0);
        return result;
    }

    @Override
    public String toString()
    {
        // Arrays.asList wraps each array so that its elements print through their own toString
        // instead of the array's identity string; a null array prints as null.
        return "MoveMultipleFilesResponseMessageDO{" + "fileInfoArray=" + (fileInfoArray == null ? null : Arrays.asList(fileInfoArray)) + ", srcFileInfoArray=" + (srcFileInfoArray == null ? null : Arrays.asList(srcFileInfoArray)) + '}';
    }
}
