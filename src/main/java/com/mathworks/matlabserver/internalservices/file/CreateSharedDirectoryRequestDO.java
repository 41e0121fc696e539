package com.mathworks.matlabserver.internalservices.file;

import com.mathworks.matlabserver.internalservices.message.AbstractMessageDO;

import java.util.Arrays;

/**
 * Request carrying the directories to share; equality uses only the array contents and does not
 * consult inherited state.
 */
public class CreateSharedDirectoryRequestDO extends AbstractMessageDO {

    /**
     * Integer which represents the version of this serializable object. If you add, modify, or delete a field within
     * this object then you must increment this value.
     */
    private static final long serialVersionUID = 1L;

    private SharedDirectoryDO[] sharedDirectories;

    /**
     * @return the sharedDirectories
     */
    public SharedDirectoryDO[] getSharedDirectories() {
        return sharedDirectories;
    }

    /**
     * @param paramSharedDirectories the sharedDirectories to set
     */
    public void setSharedDirectories(SharedDirectoryDO[] paramSharedDirectories) {
        this.sharedDirectories = paramSharedDirectories;
    }

    public boolean equals(Object paramObj) {
        boolean isSame = false;

        if (this == paramObj) {
            return true;
        }

        if (paramObj == null || this.getClass() != paramObj.getClass()) {
            return false;
        }

        CreateSharedDirectoryRequestDO incomingDO = (CreateSharedDirectoryRequestDO) paramObj;

        // Arrays.equals compares element by element and treats two null arrays as equal, so null
        // and an empty array differ.
        if (!Arrays.equals(this.sharedDirectories, incomingDO.sharedDirectories)) {
            return false;
        }

        isSame = true;
        return isSame;
    }

    public int hashCode() {
        // Arrays.hashCode also returns 0 for a null array, matching this branch.
        if (sharedDirectories != null) {
            return Arrays.hashCode(sharedDirectories);
        } else {
            return 0;
        }
    }
}
