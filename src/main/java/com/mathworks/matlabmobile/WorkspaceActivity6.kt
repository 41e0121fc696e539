/*
 * Opens a workspace variable when its row is clicked, and drops clicks that come within 300 ms of
 * the previous one. When connected and the workspace store's load state is READY, it opens the
 * row's variable and sends an openVariable event. When not connected, it shows a dialog. The click
 * time is stored through setLastOpenClickTime on every call, so each rapid click restarts the
 * window.
 */
package com.mathworks.matlabmobile

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import app.ui.Analytics
import app.ui.DialogHelper
import app.ui.UsageReporter
import app.ui.VariableRow
import app.ui.WorkspaceStore
import app.ui.zg

internal class WorkspaceActivity6(
    private val connected: Boolean,
    private val activity: WorkspaceActivity,
    private val row: VariableRow,
    private val lastClickTime: zg<Long>,
) : () -> Unit {
    override fun invoke() {
        update()
    }

    public fun update() {
        val now = System.currentTimeMillis()
        // Ignore clicks within 300 ms of the previous one
        if (now.minus(WorkspaceActivity.getLastOpenClickTime(lastClickTime)) > 300L) {
            if (connected) {
                // The load state is compared by identity with READY; any other value, null
                // included, leaves the click without effect.
                if ((WorkspaceActivity.workspaceStoreViewModel(activity)
                        .loadState as LiveData<*>)
                        .value === WorkspaceStore.LoadState.READY
                ) {
                    WorkspaceActivity.workspaceStoreViewModel(activity)
                        .openVariable(row.variableRef())
                    UsageReporter()
                    Analytics.send(
                        Analytics.EventCategory.WORKSPACE_BROWSER,
                        UsageReporter.report("openVariable", "workspaceBrowser", null),
                    )
                }
            } else {
                DialogHelper.showDialog(activity as AppCompatActivity)
            }
        }
        WorkspaceActivity.setLastOpenClickTime(lastClickTime, now)
    }
}
