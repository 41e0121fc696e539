/*
 * When invoked, sets the first flag to true and then the second to false through
 * WorkspaceActivity17_2_1.setFlag, in that order.
 */
package com.mathworks.matlabmobile

import app.ui.VariableRef

internal class WorkspaceActivity17_2_1_2_2_4(
    private val flagA: VariableRef<Boolean>,
    private val flagB: VariableRef<Boolean>
) : () -> Unit {
    override fun invoke() {
        setFlags()
    }

    fun setFlags() {
        flagA.value = true
        val flagVal: Boolean = false
        WorkspaceActivity17_2_1.setFlag(flagB, flagVal)
    }
}
