/*
 * Serializable request with no fields; it does not override equals, so instances compare by
 * identity.
 */
package com.mathworks.matlabserver.internalservices.graphics;

import java.io.Serializable;

import app.ui.DataObject;

@DataObject
public class GrammarOfGraphicsRequestDO implements Serializable {

    private static final long serialVersionUID = 1L;

}
