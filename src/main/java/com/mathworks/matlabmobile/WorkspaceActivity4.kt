/*
 * Handles a sort click on a column and drops clicks that come within 300 ms of the previous one.
 * When connected and READY, it sorts the variable editor by the column's sortKey in the direction
 * opposite to ascending and sends a "sortBy" event. When not connected, it shows a dialog. The
 * click time is stored on every call, whether the click was handled or dropped.
 */
package com.mathworks.matlabmobile

import androidx.appcompat.app.AppCompatActivity
import app.ui.Analytics
import app.ui.DialogHelper
import app.ui.UsageReporter
import app.ui.VariableRow
import app.ui.WorkspaceContract
import app.ui.zg

internal class WorkspaceActivity4(
    private val connected: Boolean,
    private val activity: WorkspaceActivity,
    private val connectionState: WorkspaceContract.ConnectionState?,
    private val column: VariableRow.ColumnSpec,
    private val ascending: Boolean,
    private val lastClickTime: zg<Long>,
) : Function0<Unit> {
    override fun invoke() {
        update()
    }

    public fun update() {
        val now = System.currentTimeMillis()
        // Ignore clicks within 300 ms of the previous one
        if (now.minus(WorkspaceActivity.getLastSortClickTime(lastClickTime)) > 300L) {
            if (connected) {
                // When connected but the state is anything else, null included, the click does
                // nothing.
                if (connectionState == WorkspaceContract.ConnectionState.READY) {
                    WorkspaceActivity.variableEditorViewModel(activity)
                        .sortBy(column.sortKey, ascending xor true)
                    UsageReporter()
                    Analytics.send(
                        Analytics.EventCategory.WORKSPACE_BROWSER,
                        UsageReporter.report(
                            "sortBy" + column.sortKey,
                            "headers",
                            null)
                        ,
                    )
                }
            } else {
                DialogHelper.showDialog(activity as AppCompatActivity)
            }
        }
        // Storing the time even for dropped clicks restarts the window: with clicks at 0, 200 and
        // 400 ms, the first passes, then each later click is measured from the one before and is
        // dropped (200 − 0 = 200 and 400 − 200 = 200).
        WorkspaceActivity.setLastSortClickTime(lastClickTime, now)
    }
}
