/*
 * Exposes execution-service LiveData to the input UI and keeps result, a prompt prefix string,
 * recomputed whenever the execution state or the prompt type changes. Both sources call the same
 * static computeArrayId, which reads current service values rather than the emitted ones. arrayId
 * is the same object as memoryLayout, the service's error-message stream.
 */
package app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class InputViewModel : ViewModel() {
    val state: LiveData<ExecutionService.ExecutionState> = ExecutionService.getStateLiveData()
    val dimensionsChanged: LiveData<Consumable<Boolean>> = ExecutionService.getBusy()

    private val memoryLayout: LiveData<Consumable<String>> = ExecutionService.getErrorMessage()
    private val sharedDataCount: LiveData<Int> = ExecutionService.getPromptTypeLiveData()
    val dataFrame: LiveData<Consumable<String>> = ExecutionService.getSuggestion()
    val result: LiveDataHolder<String> = LiveDataHolder()
    val arrayId: LiveData<Consumable<String>> = memoryLayout

    init {
        result.addSource(state, Observer {
            val value: String = computeArrayId()
            result.setValue(value)
        })
        result.addSource(sharedDataCount, Observer {
            val value: String = computeArrayId()
            result.setValue(value)
        })
    }

    companion object {
        @JvmStatic
        fun computeArrayId(): String {
            val id: String
            // While evaluating with no prompt the prefix is empty; otherwise prompt types 1 and 2
            // give "K>>", 3 and 4 give an empty string, and any other value gives ">>".
            id = if (ExecutionService.isEvaluating() && ExecutionService.isPromptNone()) {
                ""
            } else {
                val sharedDataState: Int = ExecutionService.getPromptType()
                when (sharedDataState) {
                    1, 2 -> "K>>"
                    3, 4 -> ""
                    else -> ">>"
                }
            }
            return id
        }
    }
}
