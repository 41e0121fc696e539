/*
 * Runs ProcessorStopTask in the processor's scope and context, waits for it with join, then posts
 * false to enabled.
 */
package app.ui

import kotlinx.coroutines.launch

class ToggleCoroutine(private val viewModel: ToggleViewModel) {
    suspend operator fun invoke() {
        val processor: ProcessorScope = viewModel.processor
        processor.scope.launch(processor.context, block = ProcessorStopTask(processor)).join()
        viewModel.enabled.postValue(false)
    }
}
