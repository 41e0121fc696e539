/*
 * Renders a truncated, uppercase text label sized by size in sp. Its resource string is chosen by
 * flag.
 */
package com.mathworks.matlabmobile

import common.ContentScope
import common.ResourceStrings
import common.ScopedContent
import common.TextOverflowMode
import common.TextUnits
import common.TextViews
import common.UiComposer
import java.util.Locale

internal class CloneGithubActivity5(private val flag:Boolean,
    private val size:Float):ScopedContent<ContentScope, UiComposer, Int, Unit> {
    override fun render(scope:ContentScope, composer:UiComposer, changed:Int) {
        // nothing changed: keep the previous composition
        if ((changed and 0x51) == 16 && composer.canSkip()) {
            composer.skipToGroupEnd()
            return
        }
        val str2:String
        // Each branch loads its string inside its own group with a distinct key, so the composer
        // keeps the two branches apart when flag flips between compositions.
        if (flag) {
            composer.startGroup(1438075100)
            str2 = ResourceStrings.load(2132017667, composer).uppercase(Locale.getDefault())
            composer.endGroup()
        } else {
            composer.startGroup(1438075215)
            str2 = ResourceStrings.load(2132017607, composer).uppercase(Locale.getDefault())
            composer.endGroup()
        }

        // Both branches have already uppercased the string with the default locale. The second
        // uppercase call here runs on that result.
        TextViews.label(str2.uppercase(Locale.getDefault()), null, 0L, TextUnits.fromSp(size), null, null, null, 0L,
            null, null, 0L, TextOverflowMode.truncated(), false, 1, 0, null, null, composer, 0, 3120, 120822)
    }
}
