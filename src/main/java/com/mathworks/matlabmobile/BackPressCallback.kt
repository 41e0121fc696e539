package com.mathworks.matlabmobile

import androidx.activity.OnBackPressedCallback

/**
 * Passes false to OnBackPressedCallback; the handler is empty, so any back press sent here has no effect.
 */
class BackPressCallback: OnBackPressedCallback(false) {
    override fun handleOnBackPressed() {
        // Intentionally does nothing
    }
}
