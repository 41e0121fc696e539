/*
 * Creates a ToggleViewModel with the held processor when the requested class is ToggleViewModel or
 * a supertype of it; any other class throws IllegalArgumentException.
 */
package app.ui

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel

class ToggleViewModelFactory(
    private val processor: ProcessorScope
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ToggleViewModel::class.java)) {
            return ToggleViewModel(processor) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
