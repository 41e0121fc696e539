/*
 * Draws the label of one sort option: a string formatted from the column's title, a 10 dp gap,
 * and, when this column is the current sort key, a 12 dp icon whose image depends on the captured
 * flag. The TriFunction entry point casts its untyped arguments to the layout scope, the composer
 * and an int change mask, then returns Unit.
 */
package com.mathworks.matlabmobile

import app.ui.Dimens
import app.ui.IconComponents
import app.ui.LayoutScope
import app.ui.Modifiers
import app.ui.PainterResources
import app.ui.Spacers
import app.ui.StateResult
import app.ui.StringResources
import app.ui.TextComponents
import app.ui.TriFunction
import app.ui.UiComposer
import app.ui.UiModifier
import app.ui.VariableRow

internal class WorkspaceActivity17_2_1_2_2_1(
    private val spec: VariableRow.ColumnSpec,
    private val flag: Boolean,
    private val label: StateResult<String>
) : TriFunction {
    override fun call(scope: Any?, composer: Any?, changed: Any?): Any? {
        // The casts throw ClassCastException if a caller passes other types, and changed must be a
        // Number.
        content(scope as LayoutScope, composer as UiComposer, (changed as Number).toInt())
        return Unit
    }

    fun content(scope: LayoutScope, composer: UiComposer, changed: Int) {
        // Nothing to redraw when the inputs are unchanged and the composer allows skipping
        if ((changed and 0x51) == 16 && composer.canSkip()) {
            composer.skipToGroupEnd()
            return
        }
        val format: String = StringResources.format(
            2132017792,
            arrayOf<Any>(StringResources.arg(spec.title, composer)),
            composer
        )
        TextComponents.Text(
            format,
            null, 0L, 0L, null, null, null, 0L,
            null, null, 0L, 0, false, 0, 0, null, null,
            composer, 0, 0, 131070
        )
        Spacers.Spacer(Modifiers.width(UiModifier.EMPTY, Dimens.dp(10.0f)), composer)
        // The current key is read from the label state on every pass, so the icon moves whenever
        // that state changes.
        val currentValue: String = WorkspaceActivity17_2_1_2_2.currentValue(label)
        // The sort indicator is shown only next to the column currently sorted by
        if (currentValue == spec.key) {
            // The flag picks one of two icons, so the same sorted column shows a different
            // indicator depending on it.
            val icon: Int = if (flag) 2131230981 else 2131230980
            IconComponents.Icon(
                PainterResources.icon(icon, composer),
                null,
                Modifiers.size(UiModifier.EMPTY, Dimens.dp(12.0f)),
                null,
                null,
                0.0f,
                null,
                composer,
                440,
                120
            )
        }
    }
}
