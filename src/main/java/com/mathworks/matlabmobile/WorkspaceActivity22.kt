/*
 * A singleton function that returns SessionViewModel2.defaultExtras() as a byi.aux each time it is
 * invoked.
 */
package com.mathworks.matlabmobile

import app.ui.SessionViewModel2
import app.ui.byi

internal object WorkspaceActivity22 : () -> byi.aux {
    fun factory(): byi.aux = SessionViewModel2.defaultExtras()

    override fun invoke(): byi.aux = factory()
}
