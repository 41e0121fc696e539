package com.mathworks.matlabserver.internalservices.security;

import java.io.Serializable;

import app.ui.DataObject;

/**
 * Profile details of a user. The app reads none of them.
 */
@DataObject
public class UserProfileDO implements Serializable {

    private static final long serialVersionUID = 1L;
}
