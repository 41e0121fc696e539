/*
 * Deletes one workspace variable when invoked: it gets the activity's view model, launches the
 * deletion for the row's name on the IO dispatcher, clears the flag, and records a deleteVariable
 * usage event under the workspace browser category.
 */
package com.mathworks.matlabmobile

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModel
import app.ui.Analytics
import app.ui.UsageReporter
import app.ui.VariableRef
import app.ui.VariableRow
import app.ui.WorkspaceVm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class WorkspaceActivity11_4(
    private val activity: WorkspaceActivity,
    private val row: VariableRow,
    private val flag: VariableRef<Boolean>
) : () -> Unit {
    override fun invoke() {
        deleteVariable()
    }

    fun deleteVariable() {
        val vm: WorkspaceVm = WorkspaceActivity.viewModelOf(activity)
        val name: String = row.name
        (vm as ViewModel).viewModelScope
            .launch(Dispatchers.IO, block = WorkspaceVm.InstrumentationLoader(vm, name, null))
        // The flag is cleared right away, not when deletion ends, because launch returns without
        // waiting for the IO work.
        flag.value = false
        val category: Analytics.EventCategory = Analytics.EventCategory.WORKSPACE_BROWSER
        UsageReporter()
        val event = UsageReporter.event("deleteVariable", null, null)
        Analytics.track(category, event)
    }
}
