/*
 * Builds an InputMethodViewModel from the held manager and application for every request, ignoring
 * modelClass, so callers must ask for InputMethodViewModel.
 */
package app.ui

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel
import android.app.Application
import android.view.inputmethod.InputMethodManager

class InputViewModelFactory(
    private val inputMethodManager: InputMethodManager,
    private val application: Application
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return InputMethodViewModel(inputMethodManager, application) as T
    }
}
