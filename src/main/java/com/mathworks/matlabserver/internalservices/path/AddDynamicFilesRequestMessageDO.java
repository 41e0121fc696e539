/*
 * Carries a compute request holding a mount location and a token, both plain strings set and read
 * through accessors with no checks. toString prints both values.
 */
package com.mathworks.matlabserver.internalservices.path;

import com.mathworks.matlabserver.internalservices.message.AbstractComputeRequestMessageDO;

import app.ui.DataObject;

/**
 * Add Files to the Path
 */
@DataObject
public class AddDynamicFilesRequestMessageDO extends AbstractComputeRequestMessageDO {

    private String mountLocation;
    private String token;


    public String getMountLocation() {
        return mountLocation;
    }
    public void setMountLocation(String mountLocation) {
        this.mountLocation = mountLocation;
    }

    public String getToken() {
        return token;
    }
    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // Fields are added in declaration order, mountLocation first and then token.
        return new StringBuilder("AddDynamicFilesRequestMessageDO{mountLocation='").append(mountLocation)
                .append(", token=").append(token)
                .append('}')
                .toString();
    }

}
