/*
 * Finishes the given VariableEditorActivity each time it is invoked.
 */
package com.mathworks.matlabmobile

internal class FinishActivityAction(private val activity: VariableEditorActivity) : () -> Unit {
    fun finishActivity() = activity.finish();
    override fun invoke() {
        finishActivity()
    }
}
