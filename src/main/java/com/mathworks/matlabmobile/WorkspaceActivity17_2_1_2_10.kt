/*
 * Renders one menu entry on the activity whose click handler is a WorkspaceActivity17_2_1_2_10_2
 * built from the same activity and flag, so choosing it clears the workspace and resets the flag.
 */
package com.mathworks.matlabmobile

import app.ui.UiComposer
import app.ui.VariableRef

internal class WorkspaceActivity17_2_1_2_10(
    private val activity: WorkspaceActivity,
    private val flag: VariableRef<Boolean>
) : (UiComposer, Int) -> Unit {
    override fun invoke(composer: UiComposer, changed: Int) {
        content(composer, changed)
    }

    fun content(composer: UiComposer, changed: Int) {
        // Nothing to redraw when the inputs are unchanged and the composer allows skipping
        if ((changed and 0xb) == 2 && composer.canSkip()) {
            composer.skipToGroupEnd()
            return
        }
        val activity: WorkspaceActivity = this.activity
        // A new handler object is created on every pass that is not skipped.
        activity.menuItem(WorkspaceActivity17_2_1_2_10_2(activity, flag), 2132017249, composer, 512)
    }
}
