/*
 * Holds three memoized composables, each created once through LambdaFactory under its own fixed
 * key and cast to the function type that callers invoke. Two take only a composer and change
 * flags: one shows a string resource as ellipsized text, and the other draws the default icon
 * set's vector with a string resource passed alongside it. The third also takes a content scope
 * and shows its string resource upper-cased. Each one first checks its masked change flags and,
 * when they match and the composer allows skipping, jumps to the group end instead of drawing.
 */
package app.ui

import java.util.Locale

/**
 * Composable content created once and shared by its callers.
 */
object ComposableLambdas {
    @JvmStatic
    val titleText: (ComposeContext, Int) -> Unit = LambdaFactory.create(
        1827355297,
        false,
        { composer: ComposeContext, changed: Int ->
            if ((changed and 0xb) == 2 && composer.canSkip()) {
                composer.skipToGroupEnd()
            } else {
                val text = StringResources.string(2132017778, composer)
                TextComponent.text(
                    text, null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                    OverflowStyle.ellipsis(), false, 1, 0, null, null, composer, 0, 3120, 120830
                )
            }
        }
    ) as (ComposeContext, Int) -> Unit

    @JvmStatic
    val icon: (ComposeContext, Int) -> Unit = LambdaFactory.create(
        -573136193,
        false,
        { composer: ComposeContext, changed: Int ->
            if ((changed and 0xb) == 2 && composer.canSkip()) {
                composer.skipToGroupEnd()
            } else {
                IconComponent.icon(
                    IconVectors.vector(IconSets.Default),
                    StringResources.string(2132017575, composer),
                    null,
                    0L,
                    composer,
                    0,
                    12
                )
            }
        }
    ) as (ComposeContext, Int) -> Unit

    @JvmStatic
    val upperCaseText: TriFunction<ContentScope, ComposeContext, Int, Unit> = LambdaFactory.create(
        -179120149,
        false,
        object : TriFunction<ContentScope, ComposeContext, Int, Unit> {
            override fun invoke(scope: ContentScope, composer: ComposeContext, changed: Int) {
                if ((changed and 0x51) == 16 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                    return
                }
                val text = StringResources.string(2132017779, composer)
                // Upper-casing uses the device's default locale, so the result can vary by locale,
                // for example with the Turkish dotted and dotless i.
                val upperCased = text.uppercase(Locale.getDefault())
                TextComponent.text(
                    upperCased, null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                    OverflowStyle.ellipsis(), false, 1, 0, null, null, composer, 0, 3120, 120830
                )
            }
        }
    ) as TriFunction<ContentScope, ComposeContext, Int, Unit>
}
