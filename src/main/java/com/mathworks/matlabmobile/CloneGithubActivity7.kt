/*
 * Builds the top app bar only when flag is true. The bar carries a title and a navigation button.
 * The title text depends on whether the view model's textState holds any text. Tapping the
 * navigation button closes the activity.
 */
package com.mathworks.matlabmobile

import common.AppBars
import common.CloneViewModel
import common.ColorValues
import common.ComposableLambdas
import common.Dimensions
import common.IconButtons
import common.IconViews
import common.ResourcePainters
import common.TextViews
import common.UiComposer

internal class CloneGithubActivity7(private val flag:Boolean,
    private val viewModel:CloneViewModel,
    private val activity:CloneGithubActivity):(UiComposer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer:UiComposer, changed:Int) {
        // nothing changed: keep the previous composition
        if ((changed and 0xb) == 2 && composer.canSkip()) {
            composer.skipToGroupEnd()
            return
        }

        // With flag false the body composes nothing at all; there is no fallback bar.
        if (flag) {
            val title = ComposableLambdas.rememberLambda(composer, 1299901692, { titleComposer:UiComposer, titleChanged:Int ->
                if ((titleChanged and 0xb) == 2 && titleComposer.canSkip()) {
                    titleComposer.skipToGroupEnd()
                } else {
                    // textState.value is read each time this title lambda runs. A non-null,
                    // non-empty value picks string 2132017610, while null or "" picks 2132017612.
                    val message = if (!viewModel.textState.value.isNullOrEmpty()) activity.getString(2132017610) else activity.getString(2132017612)
                    TextViews.label(message, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, titleComposer, 0, 0, 131070)
                }
            }) as (UiComposer, Int) -> Unit
            val navigationIcon = ComposableLambdas.rememberLambda(composer, 578982270, { navComposer:UiComposer, navChanged:Int ->
                if ((navChanged and 0xb) == 2 && navComposer.canSkip()) {
                    navComposer.skipToGroupEnd()
                } else {
                    // The button's click calls activity.finish(). The icon's description comes
                    // from string 2132017252 and its image from drawable 2131230984.
                    IconButtons.button({ activity.finish() }, null, false, null,
                        ComposableLambdas.rememberLambda(navComposer, -1415119846, { iconComposer:UiComposer, iconChanged:Int ->
                            if ((iconChanged and 0xb) == 2 && iconComposer.canSkip()) {
                                iconComposer.skipToGroupEnd()
                            } else {
                                IconViews.show(ResourcePainters.load(2131230984, iconComposer),
                                    activity.getString(2132017252), null, 0L, iconComposer, 8, 12)
                            }
                        }) as (UiComposer, Int) -> Unit,
                        navComposer, 24576, 14)
                }
            }) as (UiComposer, Int) -> Unit
            // The title and navigation lambdas are built first and then passed to topBar, along
            // with the barBackground colour and Dimensions.dp(0.0F).
            AppBars.topBar(title, null, navigationIcon, null, ColorValues.barBackground(), 0L,
                Dimensions.dp(0.0F), composer, 1597830, 42)
        }
    }
}
