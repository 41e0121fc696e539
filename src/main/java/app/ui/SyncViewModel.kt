/*
 * Runs a send task for a set of ids in the processor scope and publishes false to syncing when it
 * ends.
 */
package app.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.launch

class SyncViewModel(
    private val processorScope: ProcessorScope
) : ViewModel() {

    val syncing = LiveDataHolder<Boolean>()

    class SyncJob(
        private val syncViewModel: SyncViewModel,
        private val ids: Array<Long>
    ) {
        // join suspends until the task finishes, and if this coroutine is cancelled while waiting,
        // join throws and false is not published.
        suspend fun run() {
            with(syncViewModel.processorScope) {
                scope.launch(context, block = ProcessorSendTask(this, ids)).join()
                syncViewModel.syncing.publish(false)
            }
        }
    }
}
