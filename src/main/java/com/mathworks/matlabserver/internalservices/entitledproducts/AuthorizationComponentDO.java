package com.mathworks.matlabserver.internalservices.entitledproducts;

import java.io.Serializable;

import app.ui.DataObject;

/**
 * One component of a full authorization profile. The app reads none of them.
 */
@DataObject
public class AuthorizationComponentDO implements Serializable {

    private static final long serialVersionUID = 1L;
}
