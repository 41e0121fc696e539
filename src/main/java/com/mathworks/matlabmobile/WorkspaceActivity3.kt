/*
 * Shows a string resource in upper case. NestmaddAllDimension takes untyped arguments, casts them
 * and forwards them to content. content returns early when skipping is allowed; otherwise it
 * passes textRes to ayj.NestmaddDimension and hands the upper-cased result to
 * wp.NestmclearArrayID.
 */
package com.mathworks.matlabmobile

import java.util.Locale
import app.ui.ayj
import app.ui.fdt
import app.ui.om
import app.ui.wp
import app.ui.xw

internal class WorkspaceActivity3(private val textRes: Int, private val fontWeight: Int) : fdt {
    override fun NestmaddAllDimension(scope: Any?, composer: Any?, changed: Any?): Any {
        // A scope that is not an om, or a composer that is not an xw, throws ClassCastException
        // here. changed may be any Number, and toInt() truncates it.
        content(scope as om, composer as xw, (changed as Number).toInt())
        return Unit
    }

    public fun content(scope: om, composer: xw, changed: Int) {
        // Nothing changed and the composer may skip this group
        if ((changed and 0x51) == 16 && composer.addAllDimension()) {
            composer.clearDimension()
            return
        }
        val text = ayj.NestmaddDimension(textRes, composer)
        val locale = Locale.getDefault()
        // uppercase follows the device's default locale, so the result can differ by locale; under
        // a Turkish locale, for example, "file" becomes "FİLE".
        wp.NestmclearArrayID(
            text.uppercase(locale),
            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 0, 0, 131070,
        )
    }
}
