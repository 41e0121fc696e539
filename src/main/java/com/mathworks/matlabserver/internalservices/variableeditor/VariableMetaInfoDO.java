package com.mathworks.matlabserver.internalservices.variableeditor;

import java.io.Serializable;

import app.ui.DataObject;

/**
 * Meta information of a variable shown in the variable editor. The app reads none of it.
 */
@DataObject
public class VariableMetaInfoDO implements Serializable {

    private static final long serialVersionUID = 1L;
}
