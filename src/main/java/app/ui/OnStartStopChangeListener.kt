package app.ui

import android.view.View

/** Hears the sensing start/stop button turn on (start) or off (stop). */
fun interface OnStartStopChangeListener {
    fun onStartStopChanged(toggle: View, isChecked: Boolean)
}
