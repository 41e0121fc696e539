/*
 * Declares suspending operations for reading folders, listing and sizing them, and cloning a
 * repository into a target path. The folder queries return result objects that pair the service
 * response with a success flag and an error message.
 */
package app.ui

import com.mathworks.mlsclient.api.dataobjects.file.CurrentFolderResponseDO
import com.mathworks.mlsclient.api.dataobjects.file.ListFileResponseDO

interface FileService {
    data class ListFolderResult(
        val response: ListFileResponseDO,
        val success: Boolean,
        val errorMessage: String
    )

    /**
     * target defaults to empty when the caller does not record which folder was requested.
     */
    data class CurrentFolderResult(
        val response: CurrentFolderResponseDO,
        val success: Boolean,
        val errorMessage: String,
        /** The folder that was asked for. */
        val target: String = ""
    )

    suspend fun getCurrentFolder(path: String): CurrentFolderResult
    /**
     * Only this method and listFileNames declare ServiceException; the other methods declare no
     * exception.
     */
    @Throws(ServiceException::class)
    suspend fun isNonEmptyDirectory(path: String): Boolean
    suspend fun getFolderSize(path: String): Long
    @Throws(ServiceException::class)
    suspend fun listFileNames(path: String): Set<String>
    suspend fun cloneRepository(source: String, target: String): Boolean
    suspend fun listFolder(request: FileEntry): ListFolderResult
}
