/*
 * Applies a sort on one column when invoked: it asks the view model to sort by the column's key,
 * resets the flag through WorkspaceActivity17_2_1.setFlag, and records a sortBy event tagged with
 * the key.
 */
package com.mathworks.matlabmobile

import app.ui.Analytics
import app.ui.StateResult
import app.ui.UsageReporter
import app.ui.VariableRef
import app.ui.VariableRow
import app.ui.WorkspaceVm

internal class WorkspaceActivity17_2_1_2_2_5(
    private val activity: WorkspaceActivity,
    private val spec: VariableRow.ColumnSpec,
    private val flag: Boolean,
    private val label: StateResult<String>,
    private val flagRef: VariableRef<Boolean>
) : () -> Unit {
    override fun invoke() {
        sortBy()
    }

    fun sortBy() {
        val vm: WorkspaceVm = WorkspaceActivity.viewModelOf(activity)
        val key: String = spec.key
        // For example, if the current key equals spec.key and flag is true, descending is true and
        // setSort receives false; for any other column setSort receives true.
        val descending: Boolean = WorkspaceActivity17_2_1_2_2.currentValue(label) == spec.key && flag
        vm.setSort(key, !descending)
        val flagVal: Boolean = false
        WorkspaceActivity17_2_1.setFlag(flagRef, flagVal)
        val category: Analytics.EventCategory = Analytics.EventCategory.WORKSPACE_BROWSER
        val action: String = "sortBy" + spec.key
        UsageReporter()
        val event = UsageReporter.event(action, "menu", null)
        Analytics.track(category, event)
    }
}
