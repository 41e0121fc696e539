/*
 * Echoes back the storage type of a reset-storage request. It adds only this field to
 * AbstractResponseMessageDO and stores whatever type, including null, it is given.
 */
package com.mathworks.matlabserver.internalservices.storage;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;
import app.ui.StorageType;

import app.ui.DataObject;

/**
 * Reply to a reset-storage request.
 */
@DataObject
public class ResetStorageResponseMessageDO extends AbstractResponseMessageDO {

    private static final long serialVersionUID = 1L;

    private StorageType type;

    public StorageType getType() {
        return type;
    }

    public void setType(StorageType type) {
        this.type = type;
    }
}
