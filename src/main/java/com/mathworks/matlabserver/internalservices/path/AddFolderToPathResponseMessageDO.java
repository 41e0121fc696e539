/*
 * Response message class with no fields of its own; it adds only a serial version to what the
 * response base class carries.
 */
package com.mathworks.matlabserver.internalservices.path;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import app.ui.TypeAnnotation;

/**

* Response message for addFolderToPath().

*/

@TypeAnnotation
public class AddFolderToPathResponseMessageDO extends AbstractResponseMessageDO {

	private static final long serialVersionUID = 1L;
}
