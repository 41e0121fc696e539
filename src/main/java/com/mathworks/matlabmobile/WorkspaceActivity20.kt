/*
 * Returns the result of x_() on the given ComponentActivity as a byn, so a new call is made on
 * each invocation.
 */
package com.mathworks.matlabmobile

import androidx.activity.ComponentActivity
import app.ui.byn

class WorkspaceActivity20(private val `$this_viewModels`: ComponentActivity) : () -> byn {
    private val extrasProducer: Function0<*>? = null

    fun creationExtras(): byn = `$this_viewModels`.x_()

    override fun invoke(): byn = creationExtras()
}
