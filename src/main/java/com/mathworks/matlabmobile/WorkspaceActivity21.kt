/*
 * Returns, on every invocation, the byi.aux obtained by calling NestmclearDataFrame on the given
 * ComponentActivity.
 */
package com.mathworks.matlabmobile

import androidx.activity.ComponentActivity
import app.ui.byi

class WorkspaceActivity21(private val `$this_viewModels`: ComponentActivity) : () -> byi.aux {
    override fun invoke(): byi.aux = factory()

    fun factory(): byi.aux = `$this_viewModels`.NestmclearDataFrame()
}
