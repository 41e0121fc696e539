/*
 * Clears the whole workspace when invoked: it starts the view model's reset on the IO dispatcher
 * within the view model's scope, sets the flag to false, and reports a clearWorkspace event under
 * the workspace browser category.
 */
package com.mathworks.matlabmobile

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModel
import app.ui.Analytics
import app.ui.UsageReporter
import app.ui.VariableRef
import app.ui.WorkspaceVm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class WorkspaceActivity17_2_1_2_10_2(
    private val activity: WorkspaceActivity,
    private val flag: VariableRef<Boolean>
) : () -> Unit {
    override fun invoke() {
        clearWorkspace()
    }

    fun clearWorkspace() {
        val vm: WorkspaceVm = WorkspaceActivity.viewModelOf(activity)
        (vm as ViewModel).viewModelScope
            .launch(Dispatchers.IO, block = WorkspaceVm.ResetLambda(vm, null))
        // This runs without waiting for the reset, since launch only schedules the work.
        flag.value = false
        val category: Analytics.EventCategory = Analytics.EventCategory.WORKSPACE_BROWSER
        UsageReporter()
        val event = UsageReporter.event("clearWorkspace", null, null)
        Analytics.track(category, event)
    }
}
