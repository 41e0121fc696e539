/*
 * Draws one tab per entry of list and treats the tab whose index equals selection.value as the
 * chosen one. A click stores that tab's index in selection and sets the view model's isLoading to
 * whether index 1 is now chosen. The first time index 1 is picked, it also launches the view
 * model's LoadTask. The view model's launched flag is the state that stops later clicks from
 * launching it again.
 */
package com.mathworks.matlabmobile

import common.CloneViewModel
import common.ComposableLambdas
import common.MutableValue
import common.TabViews
import common.TextUnits
import common.TextViews
import common.UiComposer
import common.ViewModelScopes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CloneGithubActivity10(private val list:List<String>,
    private val selection:MutableValue<Int>,
    private val viewModel:CloneViewModel,
    private val f:Float):(UiComposer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer:UiComposer, changed:Int) {
        // nothing changed: keep the previous composition
        if ((changed and 0xb) == 2 && composer.canSkip()) {
            composer.skipToGroupEnd()
            return
        }

        list.forEachIndexed{ index, repoName ->

            TabViews.tab(selection.value == index,
                {
                    selection.value = index
                    // Every click rewrites isLoading, whichever tab it hits: picking index 1 sets
                    // true, and picking index 0 or 2 sets false.
                    viewModel.isLoading.value = selection.value == 1
                    if (selection.value == 1 && !viewModel.launched) {
                        // the load is started only once
                        ViewModelScopes.of(viewModel).launch(
                            block = CloneViewModel.LoadTask(viewModel, null) as suspend CoroutineScope.() -> Unit)
                        // Setting launched right after the launch call means a second click on
                        // index 1 finds the flag true and skips the whole block.
                        viewModel.launched = true
                    }
                },
                null, false,
                ComposableLambdas.rememberLambda(composer, 651179373, { titleComposer:UiComposer, titleChanged:Int ->
                    if ((titleChanged and 0xb) == 2 && titleComposer.canSkip()) {
                        titleComposer.skipToGroupEnd()
                    } else {
                        // The title of each tab is the list entry at that tab's index.
                        TextViews.label(repoName, null, 0L, TextUnits.fromSp(f), null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, titleComposer, 0, 0, 131062)
                    }
                }) as (UiComposer, Int) -> Unit,
                null, null, 0L, 0L, composer, 24576, 492)
        }

    }
}
