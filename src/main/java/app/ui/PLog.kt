package app.ui

import android.util.Log

/**
 * Log lines whose text is built only when the level is logged.
 */
object PLog {
    private const val TAG = "MM"

    fun info(message: () -> String) {
        if (Log.isLoggable(TAG, Log.INFO)) Log.i(TAG, message())
    }

    fun debug(message: () -> String) {
        if (Log.isLoggable(TAG, Log.DEBUG)) Log.d(TAG, message())
    }

    fun fine(message: () -> String) {
        if (Log.isLoggable(TAG, Log.VERBOSE)) Log.v(TAG, message())
    }
}
