package com.mathworks.matlabserver.internalservices.compute;

import com.mathworks.matlabserver.internalservices.message.AbstractMessageDO;

import app.ui.DataObject;

/**
 * Request for a new compute resource.<br>
 * <br>
 * The following properties are supported:<br>
 * <br>
 * <code>userFileSystemType</code> - the kind of user filesystem the compute resource should present. <br>
 * 
 * <strong>USERS</strong> - for example when the user logs into <code>https://web.example/matlab</code>. This is the default
 * value. <br>
 * 
 * <strong>ML_DRIVE</strong> - for example when the user logs into <code>https://drive.example</code>.<br>
 * 
 * If <em>userFileSystemType</em> is provided, its value should be set to one of the constants provided by this class. If it is not
 * provided, the default value will be USERS.<br>
 * <br>
 */
@DataObject
public class NewComputeResourceRequestDO extends AbstractMessageDO {
    private static final long serialVersionUID = 1L;

    public final static String ML_DRIVE_USER_DIR = "ML_DRIVE";
    public final static String USERS_USER_DIR = "USERS";

    /**
     * Defaults to USERS, so a request that never calls the setter still asks for the default
     * filesystem.
     */
    private String userFileSystemType = USERS_USER_DIR;

    public String getUserFileSystemType() {
        return userFileSystemType;
    }

    /**
     * No check is made here; any string, including null, is stored as given, so callers should
     * pass one of the two constants.
     */
    public void setUserFileSystemType(final String userFileSystemType) {
        this.userFileSystemType = userFileSystemType;
    }
}
