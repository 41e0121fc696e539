package com.mathworks.matlabserver.internalservices.workspace;

import java.io.Serializable;

import app.ui.DataObject;

/**
 * One workspace variable of a workspace response. The app reads none of it.
 */
@DataObject
public class VariableInfoDO implements Serializable {

    private static final long serialVersionUID = 1L;
}
