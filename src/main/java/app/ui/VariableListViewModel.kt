package app.ui

import androidx.lifecycle.AndroidViewModel
import android.app.Application
import androidx.lifecycle.LiveData

internal open class VariableListViewModel(application: Application) : AndroidViewModel(application) {
    internal var sharedFiles: LiveDataHolder<List<SharedFileInfo>>? = null
    private var totalBytes = 0L
    internal var uploader: FileUploader
    internal lateinit var fileName: String
    internal var uploadState: LiveData<UploadState>? = null

    /**
     * All view models share one uploader, created by whichever instance is built first.
     */
    init {
        if (FileUploader.instance == null) {
            FileUploader.instance = FileUploader()
        }

        uploader = FileUploader.instance!!
    }

    internal fun startUpload(source: FileUploader.UriSource, path: String, sessionEvent: Analytics.EventCategory) {
        totalBytes = 0L
        fileName = path
        uploader.createSession(source, getApplication(), fileName, sessionEvent).let {
            sharedFiles = it.sharedFiles
            uploadState = it.state
        }
    }

    /**
     * Needs sharedFiles from an earlier startUpload, otherwise the !! throws.
     */
    internal fun openFile(path: String, sessionEvent: Analytics.EventCategory): LiveData<UploadState>? {
        totalBytes = 0L
        fileName = path
        uploadState = uploader.fetchState(getApplication(), fileName, sharedFiles!!.value, sessionEvent)
        return uploadState
    }

    /**
     * The sum is cached in totalBytes. Sizes 100 and 250 give 350, and later calls return 350
     * without reading the list again. A null or empty list gives 0.
     */
    fun totalSize(): Long =
            totalBytes.takeIf { it > 0L } ?:
            sharedFiles?.value?.takeIf { it.isNotEmpty() }?.let {
                for (info in it) {
                    totalBytes += info.size
                }
                totalBytes
            } ?: totalBytes

    fun fileCount() = sharedFiles?.value?.size ?: 0

    /** The bytes of the files being uploaded. */
    val fileSize: Long
        get() = totalSize()

    /** How much of the upload is sent, in percent. */
    val uploadPercent: Int
        get() {
            val bytes = uploadState?.value?.bytes ?: return 0
            val total = totalSize()
            return if (total > 0) (bytes * 100 / total).toInt() else 0
        }

    /** Drops the upload: its task is released and no state is kept. */
    fun cancelUpload() {
        releaseState()
        uploadState = null
    }

    fun releaseState() {
        uploadState?.value?.let {
            FileUploader.release(it.path, getApplication())
        }
    }

    /**
     * After a failed upload: when no shared file is left to send again, the upload is dropped and
     * true is returned, so the screen can close.
     */
    fun cancelUploadAndClose(): Boolean {
        if (sharedFiles?.value.isNullOrEmpty()) {
            releaseState()
            uploadState = null
            return true
        }
        return false
    }

    override fun onCleared() = Unit
}
