/*
 * Request message pairing the FileInfoDO of a file before a rename with its FileInfoDO after the
 * rename. Unlike most messages beside it, equals and hashCode dereference both fields directly.
 * Both setters must therefore be called before an instance is compared, hashed or stored in a
 * hash-based collection. Only toString tolerates unset fields, and it prints just the names.
 */
package com.mathworks.matlabserver.internalservices.file;

import com.mathworks.matlabserver.internalservices.file.FileInfoDO;
import com.mathworks.matlabserver.internalservices.message.AbstractMessageDO;

import app.ui.DataObject;

@DataObject
public class RenameFileRequestMessageDO extends AbstractMessageDO
{

    private static final long serialVersionUID = 1L;

    public RenameFileRequestMessageDO() {
    }

    public FileInfoDO getOriginalFileInfo() {
        return originalFileInfo;
    }

    public void setOriginalFileInfo(FileInfoDO originalFileInfo) {
        this.originalFileInfo = originalFileInfo;
    }

    private FileInfoDO originalFileInfo;

    public FileInfoDO getNewFileInfo() {
        return newFileInfo;
    }

    public void setNewFileInfo(FileInfoDO newFileInfo) {
        this.newFileInfo = newFileInfo;
    }

    private FileInfoDO newFileInfo;

    /**
     * Both infos must be set on this object. A null newFileInfo or originalFileInfo here throws
     * NullPointerException in this method and in hashCode. A null field on the other
     * object only makes the result false.
     */
    @Override
    public boolean equals(Object other)
    {
         if(this == other)
         {
             return true;
         }

         // instanceof returns false for null and accepts subclass instances.
         if(!(other instanceof RenameFileRequestMessageDO))
         {
             return false;
         }

         RenameFileRequestMessageDO rfrmdo = (RenameFileRequestMessageDO) other;

         // newFileInfo is compared first, so a mismatch there returns false before
         // originalFileInfo is examined.
         if(!newFileInfo.equals(rfrmdo.newFileInfo))
         {
             return false;
         }

         if(!originalFileInfo.equals(rfrmdo.originalFileInfo))
         {
             return (false);
         }

         return true;
    }

    @Override
    public int hashCode() {
        // Multiplies the original info's hash by 31 so that swapping the two infos changes the
        // result. For example, hashes 1 and 2 give 1*31+2 = 33, while 2 and 1 give 2*31+1 = 63.
        return originalFileInfo.hashCode() * 31 + newFileInfo.hashCode();
    }

    @Override
    public String toString() {
        // Prints only each info's getName result rather than the whole FileInfoDO, and null for an
        // unset field.
        return "RenameFileRequestMessageDO{" +
                "originalFileInfo=" + (originalFileInfo == null ? null : originalFileInfo.getName()) +
                ", newFileInfo=" + (newFileInfo == null ? null : newFileInfo.getName()) +
                '}';
    }
}
