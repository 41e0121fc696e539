/*
 * Clears the ran flag, opens the row's variable through the workspace store view model and sends
 * an openVariable event to analytics.
 */
package com.mathworks.matlabmobile

import app.ui.Analytics
import app.ui.UsageReporter
import app.ui.VariableRow
import app.ui.zg

internal class WorkspaceActivity8_3(
    private val activity: WorkspaceActivity,
    private val row: VariableRow,
    private val ran: zg<Boolean>,
) : () -> Unit {
    override fun invoke() {
        update()
    }

    public fun update() {
        // This path checks neither the connection, the load state nor the time since the last
        // click, unlike the click handler in WorkspaceActivity6.
        WorkspaceActivity.setRan(ran, false)
        WorkspaceActivity.workspaceStoreViewModel(activity)
            .openVariable(row.variableRef())
        UsageReporter()
        Analytics.send(
            Analytics.EventCategory.WORKSPACE_BROWSER,
            UsageReporter.report("openVariable", "workspaceBrowser", null),
        )
    }
}
