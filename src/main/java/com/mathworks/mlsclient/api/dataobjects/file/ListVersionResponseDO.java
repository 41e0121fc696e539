/*
 * Holds the file versions from a list-version response: the message constructor passes the message
 * to ResponseDO and stores the array that the message's getFileInfoList returns.
 */
package com.mathworks.mlsclient.api.dataobjects.file;

import com.mathworks.matlabserver.internalservices.file.FileInfoDO;
import com.mathworks.matlabserver.internalservices.file.ListVersionResponseMessageDO;
import com.mathworks.mlsclient.api.dataobjects.ResponseDO;

public class ListVersionResponseDO extends ResponseDO {

    /**
     * Null when built with the no-argument constructor.
     */
    private FileInfoDO[] fileInfoArray;

    /**
     * No-argument constructor
     */
    public ListVersionResponseDO(){

    }

    /**
     * Creates a ListVersionResponseDO with the data from the ListVersionResponseMessageDO
     */
    public ListVersionResponseDO(ListVersionResponseMessageDO listVersionResponse) {
        super(listVersionResponse);
        this.fileInfoArray = listVersionResponse.getFileInfoList();
    }

    public FileInfoDO[] getFileInfoArray() {
        return fileInfoArray;
    }
}
