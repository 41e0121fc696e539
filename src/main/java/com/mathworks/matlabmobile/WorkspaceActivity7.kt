/*
 * Sets the ran flag to true through WorkspaceActivity.setRan on every invocation.
 */
package com.mathworks.matlabmobile

import app.ui.zg

internal class WorkspaceActivity7(private val ran: zg<Boolean>) : () -> Unit {
    override fun invoke() {
        update()
    }

    public fun update() {
        WorkspaceActivity.setRan(ran, true)
    }
}
