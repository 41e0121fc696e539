/*
 * Handles a sort click on a column. When connected and the connection state is READY, it sorts the
 * variable editor by the column's sortKey, passing true as the second argument, and sends a
 * WORKSPACE_BROWSER event. The event is labelled "sortBy" plus the key, for example "sortByname"
 * for the key "name". When not connected, it shows a dialog instead.
 */
package com.mathworks.matlabmobile

import androidx.appcompat.app.AppCompatActivity
import app.ui.Analytics
import app.ui.DialogHelper
import app.ui.UsageReporter
import app.ui.VariableRow
import app.ui.WorkspaceContract

internal class WorkspaceActivity2(
    private val connected: Boolean,
    private val activity: WorkspaceActivity,
    private val connectionState: WorkspaceContract.ConnectionState?,
    private val column: VariableRow.ColumnSpec,
) : Function0<Unit> {
    override fun invoke() {
        update()
    }

    public fun update() {
        if (connected) {
            // When connected but the state is anything else, null included, the click does
            // nothing.
            if (connectionState == WorkspaceContract.ConnectionState.READY) {
                WorkspaceActivity.variableEditorViewModel(activity).sortBy(column.sortKey, true)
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
}
