package app.ui

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The ProcessorScope class holds a coroutine scope and dispatcher together with a reference to the
 * MatlabDatabase instance which is used to access data.
 *
 * ProcessorStopTask launches a call to the deleteCommands function of the MatlabDatabase class with a null id
 * array, and ProcessorSendTask launches a call passing the given array of ids to deleteCommands.
 */
class ProcessorScope(
    val scope: CoroutineScope,
    internal val database: MatlabDatabase,
    val context: CoroutineDispatcher,
) {

    /**
     * Returns at once, and deleteCommands(null) runs later on context. Its order against
     * ProcessorSendTask depends on that dispatcher.
     */
    fun ProcessorStopTask() {
        scope.launch(context, block = ProcessorStopTask(this))
    }

    fun ProcessorSendTask(ids: Array<Long>) {
        scope.launch(context, block = ProcessorSendTask(this, ids))
    }
}

/** The coroutine body of ProcessorScope.ProcessorStopTask, for callers that launch and join it themselves. */
fun ProcessorStopTask(processor: ProcessorScope): suspend CoroutineScope.() -> Unit = {
    processor.database.deleteCommands(null)
}

/** The coroutine body of ProcessorScope.ProcessorSendTask. */
fun ProcessorSendTask(processor: ProcessorScope, ids: Array<Long>): suspend CoroutineScope.() -> Unit = {
    processor.database.deleteCommands(ids)
}
