/*
 * Carries a list-files response: the message constructor passes the message to ResponseDO and
 * copies the file array and folder info, which the getters then return.
 */
package com.mathworks.mlsclient.api.dataobjects.file;

import com.mathworks.matlabserver.internalservices.file.FileInfoDO;
import com.mathworks.matlabserver.internalservices.file.ListFileResponseMessageDO;
import com.mathworks.mlsclient.api.dataobjects.ResponseDO;

/**
 * ResponseDO object for list file
 */
public class ListFileResponseDO extends ResponseDO {
	private FileInfoDO[] fileInfoArray;
	private FileInfoDO folder;

	/**
	 * No-argument constructor
	 */
	public ListFileResponseDO() {

	}

	/**
	 * Creates a ListFileResponseDO with the data from the ListFileResponseMessageDO
	 */
	public ListFileResponseDO(ListFileResponseMessageDO lfrmDO) {
		super(lfrmDO);
		this.fileInfoArray = lfrmDO.getFileInfoArray();
		this.folder = lfrmDO.getFolder();
	}

	/**
	 * Returns the stored array itself without cloning it; it is null after the no-argument
	 * constructor.
	 */
	public FileInfoDO[] getFileInfoArray() {
		return fileInfoArray;
	}

	public FileInfoDO getFolder() {
		return folder;
	}

	
}
