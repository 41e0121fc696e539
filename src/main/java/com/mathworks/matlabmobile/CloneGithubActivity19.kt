package com.mathworks.matlabmobile

import androidx.activity.ComponentActivity
import common.ModelFactory

/**
 * Supplies a ModelFactory by calling NestmclearDimension on the wrapped activity on every invoke.
 */
class CloneGithubActivity19(private val activity:ComponentActivity):() -> ModelFactory {
    override fun invoke(): ModelFactory {
        return activity.NestmclearDimension()
    }
}
