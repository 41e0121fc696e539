package com.mathworks.mlsclient.api.dataobjects.file;

import com.mathworks.matlabserver.internalservices.file.FileInfoDO;
import com.mathworks.matlabserver.internalservices.file.DeleteFileResponseMessageDO;
import com.mathworks.mlsclient.api.dataobjects.ResponseDO;

/**
 * ResponseDO object for delete file
 */
public class DeleteFileResponseDO extends ResponseDO {
	/**
	 * File info of the deleted file as the message reports it. It is null after the no-argument
	 * constructor.
	 */
	private FileInfoDO fileInfo;

	/**
	 * No-argument constructor
	 */
	public DeleteFileResponseDO() {

	}

	/**
	 * Creates a DeleteFileResponseDO with the data from the DeleteFileResponseMessageDO
	 */
	public DeleteFileResponseDO(DeleteFileResponseMessageDO dfrmdo) {
		super(dfrmdo);
        this.fileInfo = dfrmdo.getFileInfo();
	}

    /**
     * Returns the stored reference, not a copy.
     */
    public FileInfoDO getFileInfo() {
        return fileInfo;
	}
}
