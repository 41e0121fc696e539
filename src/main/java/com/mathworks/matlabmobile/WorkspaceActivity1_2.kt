/*
 * Draws one list item: it reads the variable row at the given index, renders it through
 * activity.editRow with the row flag and bits taken from the parent's change mask, and follows it
 * with a 1 dp divider. Before drawing, it merges into the change mask whether the scope and the
 * index changed, so the skip check can pass over unchanged items.
 */
package com.mathworks.matlabmobile

import app.ui.ColorValues
import app.ui.Components
import app.ui.Dimens
import app.ui.ListItemScope
import app.ui.QuadFunction
import app.ui.UiComposer
import app.ui.VariableRow

class WorkspaceActivity1_2(
    private val rows: List<VariableRow>,
    private val activity: WorkspaceActivity,
    private val rowFlag: Boolean,
    private val parentChanged: Int
) : QuadFunction {
    override fun call(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        itemContent(scope as ListItemScope, (index as Number).toInt(), composer as UiComposer, (changed as Number).toInt())
        return Unit
    }

    fun itemContent(scope: ListItemScope, index: Int, composer: UiComposer, changed: Int) {
        // The composer is asked whether scope changed only when the caller left those bits unset;
        // otherwise the caller's mask is kept as given.
        val dirty: Int = if ((changed and 0xe) == 0) {
            (if (composer.changed(scope)) 4 else 2) or changed
        } else {
            changed
        }
        val flags: Int = if ((changed and 0x70) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty
        // Nothing to redraw when the inputs are unchanged and the composer allows skipping
        if ((flags and 0x2db) == 146 && composer.canSkip()) {
            composer.skipToGroupEnd()
            return
        }
        // rows[index] throws IndexOutOfBoundsException for an index outside rows.
        val row: VariableRow = rows[index]
        activity.editRow(row, rowFlag, composer, (parentChanged and 0x70) or 0x208)
        val f: Float = Dimens.dp(1.0f)
        Components.Divider(null, ColorValues.get(2131099700), f, 0.0f, composer, 384, 9)
    }
}
