package com.mathworks.matlabserver.internalservices.file;

import java.io.Serializable;

/**
 * File lock information for an individual file: the lock owner and whether the file is editable.
 */
public class FileLockDO implements Serializable {

    /**
     * Integer which represents the version of this serializable object. If you add, modify, or delete a field within
     * this object then you must increment this value.
     */
    static final long serialVersionUID = 1L;

    // User name of the lock owner.  Can be null.
    private String lockOwner;

    /**
     * New locks start editable; only setEditable(false) clears it.
     */
    private boolean editable = true;

    /**
     * Default constructor that sets the lock owner to null.
     */
    public FileLockDO() {
        this.lockOwner = null;
    }

    /**
     * overloaded constructor that sets the lock owner.
     *
     * @param lockOwner The lockOwner to set.
     */
    public FileLockDO(String lockOwner) {
        this.lockOwner = lockOwner;
    }

    /**
     * {@inheritDoc}
     */
    public boolean equals(Object other) {

        // getClass rather than instanceof, so a subclass instance never equals a FileLockDO.
        if (other == null) {
            return false;

        } else if (this.getClass() != other.getClass()) {
            return false;
        }
        FileLockDO otherFileLock = (FileLockDO) other;

        // Owners match when both are null or equal strings; the editable flag must match too.
        boolean lockOwnerEquals = (lockOwner == null) ? otherFileLock.lockOwner == null : lockOwner.equals(otherFileLock.lockOwner); 
        return lockOwnerEquals && (editable == otherFileLock.editable);
    }

    /**
     * {@inheritDoc}
     */
    public int hashCode() {
        int hashCode = 5;
        // Example: a null owner with editable set gives 83 * (83 * 5 + 0) + 1 = 34446.
        hashCode = 83 * hashCode + (lockOwner != null ? lockOwner.hashCode() : 0);
        hashCode = 83 * hashCode + (editable ? 1 : 0);
        return hashCode;
    }

    /**
     * {@inheritDoc}
     */
    public String toString() {
        // The editable flag is not printed, so two unequal locks can print the same text.
        return "FileLockDO [lockOwner=" + lockOwner + "]";
    }

    /**
     * Get the lockOwner.
     *
     * @return The lockOwner.
     */
    public String getLockOwner() {
        return lockOwner;
    }

    /**
     * Set the lockOwner.
     *
     * @param lockOwner The lockOwner to set.
     */
    public void setLockOwner(String lockOwner) {
        this.lockOwner = lockOwner;
    }


    /**
     * Get whether or not the file is editable
     * @return true is the file is editable, false otherwise
     */
    public boolean isEditable() {
        return editable;
    }

    /**
     * Set whether or not the file is editable.
     * @param editable true is the file is editable, false otherwise
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }
 }
