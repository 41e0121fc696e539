/*
 * Mirrors a progress state onto the activity's status panel and floating button, and cancels
 * running requests. updateProgress shows the panel and enables the progress controller only while
 * work is in progress. A non-empty message adds cancel text and a cancel button, whose click
 * listener receives the state, activity and view model, and it also dims and disables the floating
 * button. handleRequest cancels either a live script load or a repository clone, depending on the
 * request type.
 */
package com.mathworks.matlabmobile

import android.view.View
import android.widget.Button
import android.widget.TextView
import app.ui.Analytics
import app.ui.MatlabActivityItemClickListener
import app.ui.ProgressStateHolder
import app.ui.RepoViewModel
import app.ui.UsageReporter

class ProgressStateListener(private val activity: MatlabActivity, private val repoViewModel: RepoViewModel) :
    (ProgressStateHolder.ProgressState) -> Unit {
    override fun invoke(state: ProgressStateHolder.ProgressState) {
        updateProgress(state)
    }

    fun updateProgress(state: ProgressStateHolder.ProgressState) {
        val statusPanel: View = MatlabActivity.getStatusPanel(activity)

        statusPanel.visibility = if (state.inProgress) View.VISIBLE else View.GONE
        MatlabActivity.getProgressController(activity).isEnabled = state.inProgress
        // The !! asserts that these three child views exist in the panel layout, and a missing id
        // throws here.
        val spinner = statusPanel.findViewById<View>(R.id.progress_bar)!!
        val cancelText = statusPanel.findViewById<TextView>(R.id.cancel_progress)!!
        val cancelPush = statusPanel.findViewById<Button>(R.id.cancel_button)!!
        val message = state.message

        // A null or empty message takes the else branch, which hides the cancel controls and
        // restores the floating button to enabled.
        if (message != null && message.isNotEmpty()) {
            spinner.alpha = activity.resources.getFraction(R.fraction.open_selector, 1, 1)
            cancelText.visibility = View.VISIBLE
            cancelText.text = message
            cancelPush.visibility = View.VISIBLE
            // The fab is disabled only while the panel is shown, which depends on state.inProgress
            // set above.
            if (statusPanel.visibility == View.VISIBLE) {
                activity.floatingButton?.isEnabled = false
                activity.floatingButton?.alpha = activity.resources.getFraction(R.fraction.fab_drawer_hide, 1, 1)
                val progressController = MatlabActivity.getProgressController(activity)
                progressController.isEnabled = true
            }
            cancelPush.setOnClickListener(MatlabActivityItemClickListener(state, activity, repoViewModel))
        } else {
            cancelText.visibility = View.GONE
            cancelPush.visibility = View.GONE
            activity.floatingButton?.isEnabled = true
            activity.floatingButton?.alpha = activity.resources.getFraction(R.fraction.fab_show_opaque, 1, 1)
            spinner.alpha = activity.resources.getFraction(R.fraction.open_fab, 1, 1)
        }
    }

    companion object {
        @JvmStatic
        fun handleRequest(state: ProgressStateHolder.ProgressState, activity: MatlabActivity, repoViewModel: RepoViewModel) {
            when (state.requestType) {
                ProgressStateHolder.RequestType.LIVE_SCRIPT -> {
                    Analytics.report(
                        Analytics.EventCategory.FILE_OPEN,
                        UsageReporter.exportResult("Cancelled", "Operation cancelled", "File", "mlx")
                    )
                    // The task is cancelled and then set to null, so a later cancel finds nothing
                    // and skips the call.
                    activity.sessionManager.currentTask?.cancel(true)
                    activity.sessionManager.currentTask = null
                    // Live script progress is cleared with an empty message before the loaded file
                    // is cleared.
                    ProgressStateHolder.setLiveScriptProgress(false, "")
                    MatlabActivity.clearLoadedFile(activity)
                }
                ProgressStateHolder.RequestType.CLONE_GITHUB -> {
                    // Clone progress is reset before the job is cancelled and released, and only
                    // then is the activity told the clone was cancelled.
                    ProgressStateHolder.resetCloneProgress()
                    repoViewModel.job?.cancel()
                    repoViewModel.job = null
                    MatlabActivity.onCloneCancelled(activity)
                }
                else -> {}
            }
        }
    }
}
