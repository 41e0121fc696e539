/*
 * A singleton function that returns VariableEditorViewModel.defaultExtras() as a byi.aux on every
 * invocation.
 */
package com.mathworks.matlabmobile

import app.ui.VariableEditorViewModel
import app.ui.byi

internal object WorkspaceActivity25 : () -> byi.aux {
    fun factory(): byi.aux = VariableEditorViewModel.defaultExtras()

    override fun invoke(): byi.aux = factory()
}
