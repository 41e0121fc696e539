/*
 * Holds the file browser's screen state as observable holders, each paired with a read-only
 * LiveData view, and carries two nested loaders that fill that state from fileService. Each
 * loader's suspend load sets the loading flag, makes one service call under the fixed repository
 * root, and then stores either the result or an error flag. The loading flag is always reset in a
 * finally block. The loaders reach the view model's private fields directly, so they must be built
 * with the instance whose state they should update.
 */
package app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData

class FileBrowserViewModel(
    private val fileService: FileService
) : ViewModel() {

    companion object

    /**
     * Each public LiveData property refers to the same object as its mutable holder, so observers
     * see every update made through the holder.
     */
    val mutablePath = LiveDataHolder("")
    val path: LiveData<String> = mutablePath

    val mutableMerged = LiveDataHolder(false)
    val merged: LiveData<Boolean> = mutableMerged

    val mutableTitle = LiveDataHolder("")
    val title: LiveData<String> = mutableTitle

    val mutableSubtitle = LiveDataHolder("")
    val subtitle: LiveData<String> = mutableSubtitle

    val mutableFilter = LiveDataHolder("")
    val filter: LiveData<String> = mutableFilter

    val mutableCount = LiveDataHolder(0)
    val count: LiveData<Int> = mutableCount

    val mutableRepository = LiveDataHolder("")
    val repository: LiveData<String> = mutableRepository

    /**
     * The only holder without a read-only view; it is true only while one of the loaders is inside
     * load.
     */
    val mutableLoading = LiveDataHolder(false)

    val mutableVisible = LiveDataHolder(true)
    val visible: LiveData<Boolean> = mutableVisible

    /**
     * RepositoryLoader raises failure and ShareLoader raises error; both are private, so only this
     * class and its nested loaders can set them.
     */
    private val mutableError = LiveDataHolder(false)
    val error: LiveData<Boolean> = mutableError

    private val mutableFailure = LiveDataHolder(false)
    val failure: LiveData<Boolean> = mutableFailure

    var busy = false

    class RepositoryLoader(
        private val viewModel: FileBrowserViewModel,
        private val name: String
    ) {
        /**
         * The path is the repository root plus name; for example, "demo" gives "/MATLAB
         * Drive/Repositories/demo". The boolean result goes into merged. If any exception is
         * thrown, merged keeps its old value and failure becomes true.
         */
        suspend fun load() {
            viewModel.mutableLoading.update(true)
            try {
                val loaded = viewModel.fileService.isNonEmptyDirectory(
                    "/MATLAB Drive/Repositories/" + name
                )
                viewModel.mutableMerged.update(loaded)
            } catch (e: NullPayloadException) {
                viewModel.mutableFailure.update(true)
            } catch (e: Exception) {
                viewModel.mutableFailure.update(true)
            } finally {
                viewModel.mutableLoading.update(false)
            }
        }
    }

    class ShareLoader(private val viewModel: FileBrowserViewModel) {
        /**
         * Lists the names under the repository root, then replaces path with
         * FileNameUtils.resolveName of the current path and that list; a null current value is
         * passed as "". If any exception is thrown, path is left as it was and error becomes true.
         */
        suspend fun load() {
            viewModel.mutableLoading.update(true)
            try {
                val repos = viewModel.fileService.listFileNames(
                    "/MATLAB Drive/Repositories/"
                )
                viewModel.mutablePath.update(FileNameUtils.resolveName(
                    viewModel.mutablePath.current() ?: "", repos
                ))
            } catch (e: NoInternetException) {
                val name = viewModel.mutablePath.current()
                viewModel.mutableError.update(true)
            } catch (e: Exception) {
                val name = viewModel.mutablePath.current()
                e.message
                viewModel.mutableError.update(true)
            } finally {
                viewModel.mutableLoading.update(false)
            }
        }
    }
}
