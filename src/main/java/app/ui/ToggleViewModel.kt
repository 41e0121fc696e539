package app.ui

import androidx.lifecycle.ViewModel

class ToggleViewModel(internal val processor: ProcessorScope) : ViewModel() {
    /**
     * Holds the toggle flag; ToggleCoroutine posts false after the stop task finishes.
     */
    val enabled: LiveDataHolder<Boolean> = LiveDataHolder()

    /**
     * Clears the command history: enabled is true while the stop task deletes the commands.
     */
    suspend fun onClearHistoryListClicked() {
        enabled.update(true)
        ToggleCoroutine(this)()
    }
}
