package app.ui

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The ProcessorScope class holds a coroutine scope and dispatcher together with a reference to the
 * MatlabDatabase instance which is used to access data.
 *
 * ProcessorStopTask launches a call to the processIds function of the MatlabDatabase class with a null id
 * array, and ProcessorSendTask launches a call passing the given array of ids to processIds.
 */
class ProcessorScope(
    val scope: CoroutineScope,
    private val database: MatlabDatabase,
    val dispatcher: CoroutineDispatcher,
) {

    /**
     * Returns at once, and processIds(null) runs later on dispatcher. Its order against
     * ProcessorSendTask depends on that dispatcher.
     */
    fun ProcessorStopTask() {
        scope.launch(dispatcher) {
            database.processIds(null)
        }
    }

    fun ProcessorSendTask(ids: Array<Long>) {
        scope.launch(dispatcher) {
            database.processIds(ids)
        }
    }
}
