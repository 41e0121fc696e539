package com.mathworks.matlabserver.internalservices.file;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import java.util.Arrays;

/**
 * Response listing the files of a multi-file delete; equality and hash follow only the array
 * contents.
 */
public class DeleteMultipleFilesResponseMessageDO extends AbstractResponseMessageDO
{
    /**
     * Integer which represents the version of this serializable object.
     * If you add, modify, or delete a field within this object then
     * you must increment this value.
     */
    private static final long serialVersionUID = 1L;

    private FileInfoDO[] fileInfoArray;

    /**
     * @return the fileInfoArray
     */
    public FileInfoDO[] getFileInfoArray() {
        return fileInfoArray;
    }

    /**
     * @param fileInfoArray the fileInfoArray to set
     */
    public void setFileInfoArray(FileInfoDO[] fileInfoArray) {
        this.fileInfoArray = fileInfoArray;
    }

    public boolean equals(Object object) {
        if(this == object) {
            return true;
        }

        // instanceof rejects null and lets a subclass instance compare equal to this one.
        if(!(object instanceof DeleteMultipleFilesResponseMessageDO)) {
            return false;
        }

        DeleteMultipleFilesResponseMessageDO messageDO = (DeleteMultipleFilesResponseMessageDO) object;
        if(!Arrays.equals(fileInfoArray, messageDO.fileInfoArray)) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        if(fileInfoArray != null) {
            // Element hash codes combine in order, so the same files in another order usually hash
            // differently.
            return Arrays.hashCode(fileInfoArray);
        }

        return 0;
    }
}
