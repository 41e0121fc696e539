/*
 * Returns the activity's default ViewModel creation extras, read fresh on each call.
 */
package com.mathworks.matlabmobile

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

    class ActivityStoreGetter(private val activity: ComponentActivity) : () -> CreationExtras {
        override fun invoke() = activity.defaultViewModelCreationExtras
    }
