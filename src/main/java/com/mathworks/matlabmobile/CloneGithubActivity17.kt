package com.mathworks.matlabmobile

import androidx.activity.ComponentActivity
import common.ModelStore

/**
 * Supplies the ModelStore by calling x_ on the wrapped activity each time invoke runs.
 */
class CloneGithubActivity17(private val activity:ComponentActivity):() -> ModelStore {
    private val producer:Function0<*>? = null

    override fun invoke(): ModelStore {
        return activity.x_()
    }
}
