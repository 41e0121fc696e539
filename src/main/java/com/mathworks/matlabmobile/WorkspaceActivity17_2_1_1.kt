/*
 * Draws a single text element showing the captured string, using the font weight from
 * TextAttributes.Aux and a fixed set of arguments to TextComponents.Text.
 */
package com.mathworks.matlabmobile

import app.ui.TextAttributes
import app.ui.TextComponents
import app.ui.UiComposer

internal class WorkspaceActivity17_2_1_1(private val text: String) : (UiComposer, Int) -> Unit {
    fun content(composer: UiComposer, changed: Int) {
        // Nothing to redraw when the inputs are unchanged and the composer allows skipping
        if ((changed and 0xb) == 2 && composer.canSkip()) {
            composer.skipToGroupEnd()
            return
        }
        // The font weight is read again on every pass that is not skipped; nothing is cached in
        // this object.
        val value: Int = TextAttributes.Aux.fontWeight()
        TextComponents.Text(
            text,
            null, 0L, 0L, null, null, null, 0L,
            null, null, 0L, value, false, 1, 0, null, null,
            composer, 0, 3120, 120830
        )
    }

    override fun invoke(composer: UiComposer, changed: Int) {
        content(composer, changed)
    }
}
