package com.mathworks.matlabserver.internalservices.opaqueMessageService;

import java.io.Serializable;

import app.ui.DataObject;

/**
 * A message whose content only the receiving service understands.
 */
@DataObject
public class OpaqueMessageDO implements Serializable {

    private static final long serialVersionUID = 1L;
}
