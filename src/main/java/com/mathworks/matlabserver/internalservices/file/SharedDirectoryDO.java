/*
 * Describes one shared directory: who owns it, the directory's FileInfoDO, the users it is shared
 * with and the name it is shared under. CreateSharedDirectoryRequestDO holds an array of these and
 * compares them with Arrays.equals, so equality here decides whether two such requests match.
 * Fields are filled through plain setters in any order, and every method shown accepts null
 * fields.
 */
package com.mathworks.matlabserver.internalservices.file;

import java.io.Serializable;
import java.util.Arrays;

public class SharedDirectoryDO implements Serializable {

    /** Integer which represents the version of this serializable object. If you add, modify,
     * or delete a field within this object then you must increment this value.
     */
    private static final long serialVersionUID = 1L;

    private String ownerUserName;
    private FileInfoDO sharedDirectory;
    private String[] sharedWithUsers;
    private String sharedName;

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SharedDirectoryDO, ");
        stringBuilder.append("ownerUserName, ").append(ownerUserName).append(", ");
        stringBuilder.append("sharedWithUsers, ").append(sharedWithUsers).append(", ");
        stringBuilder.append("sharedDirectory, ").append(sharedDirectory);
        return stringBuilder.toString();
    }

    /**
     * Hashes the same four fields that equals compares, so equal objects hash alike;
     * Arrays.hashCode gives 0 for a null array. Example: with every field null the steps give 31,
     * 961, 29791 and finally 923521.
     */
    public int hashCode() {
        final int PRIME = 31;
        int result = 1;
        result = PRIME * result + ((ownerUserName == null) ? 0 : ownerUserName.hashCode());
        result = PRIME * result + ((sharedDirectory == null) ? 0 : sharedDirectory.hashCode());
        result = PRIME * result + ((sharedName == null) ? 0 : sharedName.hashCode());
        result = PRIME * result + Arrays.hashCode(sharedWithUsers);
        return result;
    }

    /**
     * An exact class match is required, so a subclass instance never equals this one. Each string
     * field matches when both are null or both are equal, and the directory is compared with
     * FileInfoDO.equals, which does not look at its separator.
     */
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        SharedDirectoryDO other = (SharedDirectoryDO) obj;
        if (ownerUserName == null) {
            if (other.ownerUserName != null)
                return false;
        } else if (!ownerUserName.equals(other.ownerUserName))
            return false;
        if (sharedDirectory == null) {
            if (other.sharedDirectory != null)
                return false;
        } else if (!sharedDirectory.equals(other.sharedDirectory))
            return false;
        if (sharedName == null) {
            if (other.sharedName != null)
                return false;
        } else if (!sharedName.equals(other.sharedName))
            return false;
        // Users are compared element by element in order, so the same names in a different order
        // make the objects unequal; two null arrays count as equal.
        if (!Arrays.equals(sharedWithUsers, other.sharedWithUsers))
            return false;
        return true;
    }

    /**
     * @return the sharedDirectory
     */
    public FileInfoDO getSharedDirectory() {
        return sharedDirectory;
    }

    /**
     * @param sharedDirectory the sharedDirectory to set
     */
    public void setSharedDirectory(FileInfoDO sharedDirectory) {
        this.sharedDirectory = sharedDirectory;
    }

    /**
     * @return the sharedWithUsers
     */
    public String[] getSharedWithUsers() {
        return sharedWithUsers;
    }

    /**
     * @param sharedWithUsers the sharedWithUsers to set
     */
    public void setSharedWithUsers(String[] sharedWithUsers) {
        // The array is stored as given, not copied, so later changes the caller makes to it show
        // through here and alter equals and hashCode.
        this.sharedWithUsers = sharedWithUsers;
    }

    /**
     * @param sharedName the sharedName to set
     */
    public void setSharedName(String sharedName) {
        this.sharedName = sharedName;
    }
	
	/**
     * @return the ownerUserName
     */
	public String getOwnerUserName() {
		return ownerUserName;
	}
	
	/**
     * @return the sharedName
     */
	public String getSharedName() {
		return sharedName;
	}

    /**
     * @param ownerUserName the ownerUserName to set
     */
    public void setOwnerUserName(String ownerUserName) {
        this.ownerUserName = ownerUserName;
    }

}
