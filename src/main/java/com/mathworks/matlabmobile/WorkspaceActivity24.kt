/*
 * Returns the result of NestmclearDimension on the given ComponentActivity as a byf, fetched again
 * each time it is invoked.
 */
package com.mathworks.matlabmobile

import androidx.activity.ComponentActivity
import app.ui.byf

class WorkspaceActivity24(private val `$this_viewModels`: ComponentActivity) : () -> byf {
    fun viewModelStore(): byf = `$this_viewModels`.NestmclearDimension()

    override fun invoke(): byf = viewModelStore()
}
