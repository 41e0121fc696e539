/*
 * Boolean callback that passes each received value, with its held flag reference, to
 * CloneGithubActivity.setFlag.
 */
package com.mathworks.matlabmobile

import app.ui.VariableRef

internal class CloneGithubActivityCallback(
    private val flag: VariableRef<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(invoke: Boolean) {
        CloneGithubActivity.setFlag(flag, invoke)
    }
}
