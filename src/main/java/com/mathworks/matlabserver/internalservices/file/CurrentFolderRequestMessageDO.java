package com.mathworks.matlabserver.internalservices.file;

import com.mathworks.matlabserver.internalservices.message.AbstractMessageDO;

import app.ui.DataObject;

/**
 * Changes the current folder to changeTo, or, when changeTo is not set, only asks for it.
 */
@DataObject
public class CurrentFolderRequestMessageDO extends AbstractMessageDO {

    private static final long serialVersionUID = 1L;

    private String changeTo;

    public String getChangeTo() {
        return changeTo;
    }

    public void setChangeTo(String changeTo) {
        this.changeTo = changeTo;
    }
}
