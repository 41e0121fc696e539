package com.mathworks.matlabmobile

import app.ui.BackPressEvent

/**
 * Passes false to BackPressEvent; the handler is empty, so any back press sent here has no effect.
 */
class BackPressCallback: BackPressEvent(false) {
    override fun handleOnBackPressed() {
        // Intentionally does nothing
    }
}
