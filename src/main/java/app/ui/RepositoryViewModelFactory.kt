/*
 * Creates a SyncViewModel with the held processor when the requested class is SyncViewModel or a
 * supertype of it; any other class throws IllegalArgumentException.
 */
package app.ui

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel

class RepositoryViewModelFactory(
    private val processor: ProcessorScope
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SyncViewModel::class.java)) {
            return SyncViewModel(processor) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
