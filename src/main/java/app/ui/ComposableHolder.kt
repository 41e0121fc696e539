/*
 * Holds one memoized composable, created once through LambdaFactory under a fixed key, that shows
 * a string resource padded by 12 dp at 16 sp, with ellipsis overflow.
 */
package app.ui

/**
 * Composable content created once and shared by its callers.
 */
object ComposableHolder {
    @JvmStatic
    val headerText: TriFunction<ContentScope, ComposeContext, Int, Unit> = LambdaFactory.create(
        332355821,
        false,
        object : TriFunction<ContentScope, ComposeContext, Int, Unit> {
            override fun invoke(scope: ContentScope, composer: ComposeContext, changed: Int) {
                // When the masked change flags equal 16 and the composer permits skipping, the
                // body jumps to the group end and nothing is drawn.
                if ((changed and 0x51) == 16 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                    return
                }
                val text = StringResources.string(2132017757, composer)
                val modifier = Paddings.paddingDefault(ModifierChain.Empty, Dimensions.dp(12.0f), 0.0f, 2)
                val fontSize = TextSizes.textUnit(16.0f, TextSizeUnit.sp())
                TextComponent.text(
                    text, modifier, 0L, fontSize, null, null, null, 0L, null, null, 0L,
                    OverflowStyle.ellipsis(), false, 1, 0, null, null, composer, 48, 3120, 120820
                )
            }
        }
    ) as TriFunction<ContentScope, ComposeContext, Int, Unit>
}
