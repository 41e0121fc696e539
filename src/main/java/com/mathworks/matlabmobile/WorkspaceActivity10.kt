/*
 * A no-argument callback that, each time it runs, sets the captured boolean reference to false
 * through WorkspaceActivity.setFlag.
 */
package com.mathworks.matlabmobile

import app.ui.VariableRef

internal class WorkspaceActivity10(private val flag: VariableRef<Boolean>) : () -> Unit {
    fun clearFlag() {
        WorkspaceActivity.setFlag(flag, false)
    }

    override fun invoke() {
        clearFlag()
    }
}
