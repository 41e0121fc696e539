/*
 * Wraps a current-folder response message for client code: the message constructor hands the
 * message to ResponseDO and copies its folder info, update flag and API version into fields that
 * the getters return unchanged, and nothing sets them afterwards.
 */
package com.mathworks.mlsclient.api.dataobjects.file;

import com.mathworks.matlabserver.internalservices.file.FileInfoDO;
import com.mathworks.matlabserver.internalservices.file.CurrentFolderResponseMessageDO;
import com.mathworks.mlsclient.api.dataobjects.ResponseDO;

/**
 * ResponseDO object for meta data about the current folder
 */
public class CurrentFolderResponseDO extends ResponseDO {
    /**
     * All three fields keep their defaults (null, false, null) when the no-argument constructor is
     * used.
     */
    private FileInfoDO currentFileInfo;
    private boolean isUpdate;
    private String apiVersion;

    /**
     * No-argument constructor
     */
    public CurrentFolderResponseDO(){

    }

    /**
     * Creates a CurrentFolderResponseDO with the data from the CurrentFolderResponseMessageDO
     */
    public CurrentFolderResponseDO(CurrentFolderResponseMessageDO currentFolderResponse) {
        super(currentFolderResponse);
        this.currentFileInfo = currentFolderResponse.getCurrentFolder();
        this.isUpdate = currentFolderResponse.isUpdate();
        this.apiVersion = currentFolderResponse.getApiVersion();
    }


    public FileInfoDO getCurrentFolder() {
        return currentFileInfo;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public String getApiVersion() {
        return this.apiVersion;
    }
}
