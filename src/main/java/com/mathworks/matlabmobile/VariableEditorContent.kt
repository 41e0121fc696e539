/*
 * Shows an extended floating action button only while the CommandViewModel's data reports
 * EVALUATING. cancelSession resets the session's array id and clears its edited identifiers, logs
 * a cancel event, then syncs in the background.
 */
package com.mathworks.matlabmobile

import android.os.AsyncTask
import androidx.compose.runtime.Composer
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import core.CommandExecution
import core.CommandViewModel
import core.EventLog
import core.FabClickAction
import core.FabComponents

class VariableEditorContent internal constructor(private val activity: VariableEditorActivity) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The body runs unless the changed flags allow skipping and the composer is skipping;
        // otherwise skipToGroupEnd passes over this group unchanged.
        if (((changed and 11) != 2) || !composer.skipping) {
            val viewModel = ViewModelProvider(activity as ViewModelStoreOwner).get(CommandViewModel::class.java)
            val state = viewModel.data
            composer.startReplaceableGroup(-2027206144)
            // observeAsState starts from the LiveData's current value and recomposes this lambda
            // when it changes, so the button follows the status.
            val launchedState = state.observeAsState(
                state.value,
                composer
            )
            composer.endReplaceableGroup()
            if (launchedState.value == CommandExecution.Status.EVALUATING) {
                FabComponents.showExtendedFab(FabClickAction(activity), composer, 8)
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    companion object {
        fun cancelSession(activity: VariableEditorActivity) {
            activity.sessionManager.resetArrayId();
            val sessionManager = activity.sessionManager
            EventLog.logEvent(
                arrayOf<Any>(EventLog.Event.COMMAND_CANCEL),
                964376453,
                -964376452,
                System.currentTimeMillis().toInt()
            )
            sessionManager.sharedData.clearEditedArrayIdentifiers()
            // sync runs on a pool thread so the caller is not blocked, and by then both the array
            // id and the edited identifiers are cleared.
            AsyncTask.THREAD_POOL_EXECUTOR.execute { sessionManager.sync() };
        }
    }
}
