/*
 * Supplies a fresh MutableValue<Int> from MutableStates.of, starting at 0, each time it is
 * invoked.
 */
package com.mathworks.matlabmobile

import common.MutableStates
import common.MutableValue

internal object CloneGithubActivity6:() -> MutableValue<Int> {
    override fun invoke(): MutableValue<Int> {
        return MutableStates.of(0)
    }
}
