package com.mathworks.matlabserver.internalservices.storage;

import com.mathworks.matlabserver.internalservices.message.AbstractComputeRequestMessageDO;
import app.ui.StorageType;

import app.ui.DataObject;

/**
 * Resets the storage of the given type that an earlier setup request attached.
 */
@DataObject
public class ResetStorageRequestMessageDO extends AbstractComputeRequestMessageDO {

    private static final long serialVersionUID = 1L;

    private StorageType type;

    public StorageType getType() {
        return type;
    }

    public void setType(StorageType type) {
        this.type = type;
    }
}
