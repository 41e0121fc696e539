package app.ui

import android.util.Log

/** Trace of the sensing clients' pub/sub calls, in the log. */
object SensorSession {

    fun trace() {
        Log.d("SensorSession", Thread.currentThread().name)
    }
}
