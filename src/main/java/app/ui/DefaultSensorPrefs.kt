package app.ui

import android.content.Context
import com.mathworks.matlabmobile.MatlabApplication

/**
 * The default implementation as a singleton. It uses the data fields and access code
 * defined in the base class.
 */
object DefaultSensorPrefs : SensorPrefs() {
    /** Below this many free bytes a log is not started. */
    fun minimumFreeSpace(): Long = 5120L

    /** Why the last log stopped on its own (12 storage, 13 connection), -1 when it was shown. */
    fun pendingStopReason(): Int = sensorLoggingStopReason

    fun markStopShown() = clearSensorLoggingStopReason()

    /** 0: streamed readings are shown in the command window output, else they go to a variable. */
    fun getOutputMode(): Int = MatlabApplication.appContext.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
        .getInt("SENSING_OUTPUT_MODE", 0)
}
