/*
 * Callback contract for file-system replies: each of the eleven methods takes its own typed
 * response, covering file and version listings, opening, closing, creating, updating, moving,
 * renaming and deleting files, and the current folder.
 */
package com.mathworks.mlsclient.api.dataservices.file;

import com.mathworks.mlsclient.api.dataobjects.file.CloseFileResponseDO;
import com.mathworks.mlsclient.api.dataobjects.file.CreateFileResponseDO;
import com.mathworks.mlsclient.api.dataobjects.file.CurrentFolderResponseDO;
import com.mathworks.mlsclient.api.dataobjects.file.DeleteFileResponseDO;
import com.mathworks.mlsclient.api.dataobjects.file.ListFileResponseDO;
import com.mathworks.mlsclient.api.dataobjects.file.ListVersionResponseDO;
import com.mathworks.mlsclient.api.dataobjects.file.MoveFileResponseDO;
import com.mathworks.mlsclient.api.dataobjects.file.OpenCreateFileResponseDO;
import com.mathworks.mlsclient.api.dataobjects.file.OpenFileResponseDO;
import com.mathworks.mlsclient.api.dataobjects.file.RenameFileResponseDO;
import com.mathworks.mlsclient.api.dataobjects.file.UpdateFileResponseDO;

public interface FileSystemResponseHandler {
    void getListFileResponse(ListFileResponseDO response);

    /**
     * Version listings arrive here, separate from the plain file listing delivered to
     * getListFileResponse.
     */
    void listVersionFileResponse(ListVersionResponseDO response);

    void updateFileResponse(UpdateFileResponseDO response);

    void openFileResponse(OpenFileResponseDO response);

    void closeFileResponse(CloseFileResponseDO response);

    void moveFileResponse(MoveFileResponseDO response);

    void renameFileResponse(RenameFileResponseDO response);

    void deleteFileResponse(DeleteFileResponseDO response);

    void createFileResponse(CreateFileResponseDO response);

    void currentFolderResponse(CurrentFolderResponseDO response);

    /**
     * The combined open-or-create reply has its own type, so it does not reach openFileResponse or
     * createFileResponse through this interface.
     */
    void openOrCreateFileResponse(OpenCreateFileResponseDO response);
}
