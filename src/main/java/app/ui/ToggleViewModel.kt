package app.ui

import androidx.lifecycle.ViewModel

class ToggleViewModel(internal val processor: ProcessorScope) : ViewModel() {
    /**
     * Holds the toggle flag; ToggleCoroutine posts false after the stop task finishes.
     */
    val enabled: LiveDataHolder<Boolean> = LiveDataHolder()
}
