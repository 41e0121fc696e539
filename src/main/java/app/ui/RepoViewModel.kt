/*
 * Holds the channels a repository screen observes: clone, open, folder, connectivity and file-size
 * results are each wrapped in a Consumable and posted to a LiveDataHolder. progressState exposes
 * the shared ProgressStateHolder state rather than a per-instance copy. fetchFileSize runs in
 * viewModelScope, so its work is tied to the view model's lifetime, and the nested factory builds
 * instances around an injected FileService.
 */
package app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RepoViewModel(
    val fileService: FileService,
) : ViewModel() {

    var job: Job? = null
    val repoCheckEvent = LiveDataHolder<Consumable<Boolean>>()
    val progressState = ProgressStateHolder.progressStates
    val currentFolder = LiveDataHolder<Consumable<FileService.CurrentFolderResult>>()
    val listFolderEvent = LiveDataHolder<Consumable<FileService.ListFolderResult>>()
    val repoOpened = LiveDataHolder<Consumable<RepositoryOpened>>()
    enum class ResultCode {
        SUCCESS,
        TIMEOUT,
        ERROR
    }

    /**
     * fileLine is nullable here, and result records whether the clone ended as SUCCESS, TIMEOUT or
     * ERROR.
     */
    data class RepositoryClone constructor(val url: String, val repoPath: String, val filePath: String, val fileLine: Int?, val result: ResultCode)

    val cloneEvent = LiveDataHolder<Consumable<RepositoryClone>>()

    data class RepositoryOpened(val repoPath: String, val filePath: String, val fileLine: Int?)

    companion object {
        // Fetches the size of a file that is not tied to a repository location.
        @JvmStatic
        fun loadFileSize(viewModel: RepoViewModel, path: String, fileName: String) {
            viewModel.fetchFileSize(path, fileName, "", "", 0 )
        }
    }

    fun fetchFileSize(fullPath: String, fileName: String, repoPath: String, filePath: String, fileLine: Int ) {
        viewModelScope.launch {
            ProgressStateHolder.setGeneralProgress(true)
            try {
                // The size is posted along with the location fields passed in, so an observer can
                // tie it back to the request that asked for it.
                val size = fileService.getFolderSize(fullPath)
                fileSizeEvent.post(Consumable(FileSizeInfo(fullPath, fileName, repoPath, filePath, fileLine, size)))
            } catch (e: Exception) {
                // Failures are ignored; the progress state is reset below.
            }
            ProgressStateHolder.setGeneralProgress(false)
        }
    }

    /**
     * Unlike RepositoryClone and RepositoryOpened, fileLine here is a non-null Int.
     */
    data class FileSizeInfo(val fullPath: String, val fileName: String, val repoPath: String, val filePath: String, val fileLine: Int,  val fileSize: Long)
    val fileSizeEvent = LiveDataHolder<Consumable<FileSizeInfo>>()

    class RepoViewModelFactory(private val fileService: FileService) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom accepts RepoViewModel or any of its supertypes, such as ViewModel;
            // any other requested class throws IllegalArgumentException.
            return if (modelClass.isAssignableFrom(RepoViewModel::class.java)) {
                RepoViewModel(fileService) as T
            } else throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
