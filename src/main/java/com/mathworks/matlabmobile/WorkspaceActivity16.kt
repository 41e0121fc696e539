package com.mathworks.matlabmobile

import androidx.activity.ComponentActivity
import app.ui.ViewModelProvider2

class WorkspaceActivity16(private val activity: ComponentActivity) : () -> ViewModelProvider2.FactoryResult {
    override fun invoke(): ViewModelProvider2.FactoryResult {
        return factory()
    }

    /**
     * Returns the activity's default view model factory, read again on each call.
     */
    fun factory(): ViewModelProvider2.FactoryResult {
        return activity.defaultViewModelProviderFactory
    }
}
