/*
 * A shared factory that builds a new boolean reference starting at false on every call, so callers
 * never share state.
 */
package com.mathworks.matlabmobile

import app.ui.VariableRef
import app.ui.VariableRefs

internal object WorkspaceActivity15 : () -> VariableRef<Boolean> {
    override fun invoke(): VariableRef<Boolean> {
        return create()
    }

    fun create(): VariableRef<Boolean> {
        val vr: VariableRef<Boolean> = VariableRefs.of(false)
        return vr
    }
}
