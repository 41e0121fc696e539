package com.mathworks.matlabserver.internalservices.figure;

import java.io.Serializable;

import app.ui.DataObject;

/**
 * A figure as a graphics response lists it. The app reads none of it.
 */
@DataObject
public class SimpleFigureDataDO implements Serializable {

    private static final long serialVersionUID = 1L;
}
