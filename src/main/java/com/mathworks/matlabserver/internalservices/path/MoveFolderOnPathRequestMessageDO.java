/*
 * Requests that a folder already on the path be moved, naming it by an original and a new folder
 * string. Equality and hashing combine both fields.
 */
package com.mathworks.matlabserver.internalservices.path;

import com.mathworks.matlabserver.internalservices.message.AbstractComputeRequestMessageDO;

/**
 * Change the position in <code>MATLABPATH</code> of a folder already on the path.
 */
public class MoveFolderOnPathRequestMessageDO extends AbstractComputeRequestMessageDO {

    private static final long serialVersionUID = 1L;

    private String originalFolder;
    private String newFolder;

    /**
     * Starts both fields as empty strings, so equals and hashCode, which call methods on the
     * fields directly, have non-null values to work on.
     */
    public MoveFolderOnPathRequestMessageDO(){
        this.originalFolder = "";
        this.newFolder = "";
    }

    public MoveFolderOnPathRequestMessageDO(String originalFolder, String newFolder){
        this.originalFolder = originalFolder;
        this.newFolder = newFolder;
    }

    public String getOriginalFolder(){
        return originalFolder;
    }
    public void setOriginalFolder(String originalFolder){
        this.originalFolder = originalFolder;
    }

    public String getNewFolder(){
        return newFolder;
    }
    public void setNewFolder(String newFolder){
        this.newFolder = newFolder;
    }

    @Override
    public boolean equals(Object other){
        if(this == other)
            return true;

        if(!(other instanceof MoveFolderOnPathRequestMessageDO))
            return false;

        MoveFolderOnPathRequestMessageDO mfoprmdo = (MoveFolderOnPathRequestMessageDO)other;

        // Calls String.equals on this object's own field, so the fields are expected to be
        // non-null. The two-argument constructor and the setters pass their values through
        // unchecked.
        if(!newFolder.equals(mfoprmdo.newFolder))
            return false;
        if(!originalFolder.equals(mfoprmdo.originalFolder))
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two hashes as 31 times the first plus the second, so swapping the two
        // folders usually changes the hash. Example: hashes 2 and 3 give 2 * 31 + 3 = 65.
        return (originalFolder.hashCode() * 31 + newFolder.hashCode());
    }
}
