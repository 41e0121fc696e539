/*
 * Composable content that wraps the activity's repository loader in a Layouts.container and hands
 * it the view model.
 */
package com.mathworks.matlabmobile

import common.CloneViewModel
import common.ComposableLambdas
import common.Layouts
import common.UiComposer

internal class CloneGithubActivity16(
    private val activity:CloneGithubActivity,
    private val viewModel:CloneViewModel):(UiComposer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer:UiComposer, changed:Int) {
        // nothing changed: keep the previous composition
        if ((changed and 0xb) == 2 && composer.canSkip()) {
            composer.skipToGroupEnd()
            return
        }
        Layouts.container(null, null, null,
            ComposableLambdas.rememberLambda(composer, -2052330542, { innerComposer:UiComposer, innerChanged:Int ->
                if ((innerChanged and 0xb) == 2 && innerComposer.canSkip()) {
                    innerComposer.skipToGroupEnd()
                } else {
                    // loadRepository gets the inner composer, not the outer one, so its output
                    // lands inside the container's content. The inner lambda runs its own skip
                    // check, separate from the outer one.
                    activity.loadRepository(viewModel, innerComposer, 72)
                }
            }) as (UiComposer, Int) -> Unit,
            composer, 3072, 7)
    }
}
