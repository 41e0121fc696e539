package com.mathworks.matlabserver.internalservices.file;

import java.io.Serializable;

import app.ui.DataObject;

/**
 * The version of a file, as the file service numbers it.
 */
@DataObject
public class FileVersionAttributesDO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String versionNumber;

    public String getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }
}
