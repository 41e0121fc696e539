package com.mathworks.mlsclient.api.dataobjects.file;

import com.mathworks.matlabserver.internalservices.file.FileInfoDO;
import com.mathworks.matlabserver.internalservices.file.RenameFileResponseMessageDO;
import com.mathworks.mlsclient.api.dataobjects.ResponseDO;

/**
 * ResponseDO object for rename file
 */
public class RenameFileResponseDO extends ResponseDO {
	private FileInfoDO fileInfo;

	/**
	 * No-argument constructor
	 */
	public RenameFileResponseDO() {

	}

	/**
	 * Creates a RenameFileResponseDO with the data from the
	 * RenameFileResponseMessageDO
	 */
	public RenameFileResponseDO(RenameFileResponseMessageDO rfrmdo) {
		super(rfrmdo);
        // Takes the new file info from the message, so getFileInfo describes the file after the
        // rename.
        this.fileInfo = rfrmdo.getNewFileInfo();
	}

    public FileInfoDO getFileInfo() {
        return fileInfo;
	}
}
