/*
 * Returns the activity's ViewModelStore each time it is invoked, read on each call.
 */
package com.mathworks.matlabmobile

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ProviderGetter(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
