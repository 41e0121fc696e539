/*
 * On each invocation, passes true to showHeaders.NestmaddDimension and then sets ran to false
 * through WorkspaceActivity.setRan, in that order.
 */
package com.mathworks.matlabmobile

import app.ui.zg

internal class WorkspaceActivity8_5(
    private val showHeaders: zg<Boolean>,
    private val ran: zg<Boolean>,
) : () -> Unit {
    override fun invoke() {
        update()
    }

    public fun update() {
        showHeaders.NestmaddDimension(true)
        WorkspaceActivity.setRan(ran, false)
    }
}
