/*
 * A callback that sets the captured boolean reference's value to false every time it is invoked.
 */
package com.mathworks.matlabmobile

import app.ui.VariableRef

internal class WorkspaceActivity12_3(private val flag: VariableRef<Boolean>) : () -> Unit {
    override fun invoke() {
        clearFlag()
    }

    fun clearFlag() {
        flag.value = false
    }
}
