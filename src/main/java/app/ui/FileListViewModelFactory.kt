/*
 * Builds FileBrowserViewModel instances that share the given FileService. A request for any class
 * that is not FileBrowserViewModel or one of its supertypes throws IllegalArgumentException.
 */
package app.ui

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel

class FileListViewModelFactory(private val fileService: FileService) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(FileBrowserViewModel::class.java)) {
            return FileBrowserViewModel(fileService) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
