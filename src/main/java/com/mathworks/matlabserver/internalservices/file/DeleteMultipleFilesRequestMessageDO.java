package com.mathworks.matlabserver.internalservices.file;

import com.mathworks.matlabserver.internalservices.message.AbstractMessageDO;

import java.util.Arrays;

/**
 * Request naming several files to delete; equality and hash follow only the array contents.
 */
public class DeleteMultipleFilesRequestMessageDO extends AbstractMessageDO {
    /**
     * Integer which represents the version of this serializable object.
     * If you add, modify, or delete a field within this object then
     * you must increment this value.
     */
    private static final long serialVersionUID = 1L;

    private FileInfoDO[] fileInfoArray = null;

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

        // instanceof also rejects null and admits subclasses, unlike the getClass checks in the
        // sibling classes.
        if(!(object instanceof DeleteMultipleFilesRequestMessageDO)) {
            return false;
        }

        DeleteMultipleFilesRequestMessageDO messageDO = (DeleteMultipleFilesRequestMessageDO) object;
        // Element-wise comparison; two null arrays are equal, while null and empty are not.
        if(!Arrays.equals(fileInfoArray, messageDO.fileInfoArray)) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        if(fileInfoArray != null) {
            return Arrays.hashCode(fileInfoArray);
        }
        return 0;
    }
}
