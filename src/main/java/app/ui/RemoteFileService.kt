/*
 * Adapts MobileSessionManager calls to the FileService interface by running each blocking call on
 * Dispatchers.IO and turning a null response into NullPayloadException. Three methods fetch the
 * same listFileResponse for a path, and each reads a different part of it: the folder entry, the
 * child array, or the folder size. No state is kept between calls, so each method makes its own
 * request.
 */
package app.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RemoteFileService(
    private val mobileSessionManager: MobileSessionManager
) : FileService {

    override suspend fun getCurrentFolder(path: String): FileService.CurrentFolderResult {
        return withContext(Dispatchers.IO) {
            mobileSessionManager.getCurrentFolder(path)
                ?: throw NullPayloadException("CurrentFolderResponseDO is null")
        }
    }

    override suspend fun listFolder(request: FileEntry): FileService.ListFolderResult =
        withContext(Dispatchers.IO) {
            mobileSessionManager.listFolder(request)
                ?: throw NullPayloadException("ListFileResponseDO is null")
        }

    override suspend fun isNonEmptyDirectory(path: String): Boolean {
        val listFileResponseDO =
            withContext(Dispatchers.IO) {
                mobileSessionManager.listFileResponse(path)
                    ?: throw NullPayloadException("ListFileResponseDO is null")
            }

        // The field checks below run after leaving the IO context, back on the caller's
        // dispatcher.
        val folder = listFileResponseDO.folder
            ?: throw NullPayloadException("listFileResponseDO.folder is null for path: $path")
        val fileAndFolderArray = listFileResponseDO.fileInfoArray
            ?: throw NullPayloadException("listFileResponseDO.fileInfoArray is null for path: $path")

        // Reaching this line means both fields were present. A directory with zero entries returns
        // false, and so does any non-directory.
        return folder.isDirectory && fileAndFolderArray.isNotEmpty()
    }

    override suspend fun listFileNames(path: String): Set<String> {
        val listFileResponseDO =
            withContext(Dispatchers.IO) {
                mobileSessionManager.listFileResponse(path)
                    ?: throw NullPayloadException("ListFileResponseDO is null")
            }

        val fileAndFolderArray = listFileResponseDO.fileInfoArray
            ?: throw NullPayloadException("listFileResponseDO.fileInfoArray is null for folder: $path")
        // Duplicate names collapse into a single set entry.
        return fileAndFolderArray.map { it.name }.toSet()
    }

    override suspend fun getFolderSize(path: String): Long {
        val listFileResponseDO =
            withContext(Dispatchers.IO) {
                mobileSessionManager.listFileResponse(path)
                    ?: throw NullPayloadException("ListFileResponseDO is null")
            }

        // Here a missing folder entry yields 0 instead of throwing, and a deleted folder also
        // reports 0.
        val folder = listFileResponseDO.folder ?: return 0L
        return if (!folder.isDeleted) folder.size else 0L
    }

    // Shallow clone (depth 1) of source into target, both passed quoted
    override suspend fun cloneRepository(source: String, target: String): Boolean =
        withContext(Dispatchers.IO) {
            // Returns whatever runCommand reports; the depth value is the one argument left
            // unquoted.
            mobileSessionManager.runCommand(
                "gitclone",
                arrayOf("\"$source\"", "\"$target\"", "\"Depth\"", "1")
            )
        }
}
