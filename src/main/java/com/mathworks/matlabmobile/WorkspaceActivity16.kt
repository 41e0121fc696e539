/*
 * Returns the activity's default ViewModelProvider.Factory on demand; the property is read on each
 * call rather than once when this object is built.
 */
package com.mathworks.matlabmobile

import androidx.lifecycle.ViewModelProvider
import androidx.activity.ComponentActivity
class WorkspaceActivity16(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return factory()
    }

    fun factory(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
