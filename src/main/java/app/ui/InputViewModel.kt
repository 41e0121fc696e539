package app.ui

import androidx.lifecycle.LiveData

class InputViewModel : LifecycleHost() {
    val payloads: LiveDataHolder<ExecutionService.ExecutionState> = ExecutionService.payloads()
    val dimensionsChanged: LiveData<Consumable<Boolean>> = ExecutionService.dimensionsChanged()

    private val memoryLayout: LiveData<Consumable<String>> = ExecutionService.memoryLayout()
    private val sharedDataCount: LiveData<Int> = ExecutionService.sharedDataCount()
    val dataFrame: LiveData<Consumable<String>> = ExecutionService.dataFrame()
    val result: MergingLiveDataHolder<String> = MergingLiveDataHolder()
    val arrayId: LiveData<Consumable<String>> = memoryLayout

    init {
        // Both sources recompute the same id, so a change to payloads or sharedDataCount refreshes
        // result; the emitted value itself is ignored.
        result.addSource(payloads, LambdaObserver {
            val value: String = computeArrayId()
            result.setValue(value)
        })
        result.addSource(sharedDataCount, LambdaObserver {
            val value: String = computeArrayId()
            result.setValue(value)
        })
    }

    companion object {
        @JvmStatic
        fun computeArrayId(): String {
            val id: String
            // A loaded and closed service always yields an empty id, whatever the shared data
            // state.
            id = if (ExecutionService.isLoaded() && ExecutionService.isClosed()) {
                ""
            } else {
                val sharedDataState: Int = ExecutionService.sharedDataState()
                // States 1 and 2 share one id, 3 and 4 give empty, any other value gets the
                // default.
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
