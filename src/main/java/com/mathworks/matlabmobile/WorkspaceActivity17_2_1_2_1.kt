/*
 * A callback that resets the captured boolean reference to false whenever it runs.
 */
package com.mathworks.matlabmobile

import app.ui.VariableRef

internal class WorkspaceActivity17_2_1_2_1(private val flag: VariableRef<Boolean>) : () -> Unit {
    override fun invoke() {
        clearFlag()
    }

    fun clearFlag() {
        flag.value = false
    }
}
