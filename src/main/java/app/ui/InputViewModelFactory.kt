package app.ui

import android.app.Application
import android.view.inputmethod.InputMethodManager

class InputViewModelFactory(
    private val inputMethodManager: InputMethodManager,
    private val application: Application
) : ViewModelProvider2.FactoryResult {
    /**
     * modelClass is not checked, so the cast holds only when T is InputMethodViewModel or a
     * supertype.
     */
    override fun <T : LifecycleHost> create(modelClass: Class<T>): T {
        return InputMethodViewModel(inputMethodManager, application) as T
    }
}
