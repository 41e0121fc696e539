/*
 * Supplies a MutableValue<Boolean> from MutableStates.of, starting at false, on every call.
 */
package com.mathworks.matlabmobile

import common.MutableStates
import common.MutableValue

internal object CloneGithubActivity8:() -> MutableValue<Boolean> {
    override fun invoke(): MutableValue<Boolean> {
        return MutableStates.of(false)
    }
}
