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

    /** The drive folder that sensor logs are uploaded to. */
    fun getSyncDirectory(): String = getSensingMatlabDriveLocation()

    @JvmStatic
    fun getSensingDriveLocation(): String = getSensingMatlabDriveLocation()

    /** The compute server may connect to this device. */
    fun isRemoteAccessEnabled(): Boolean = isAllowSensorRemoteControl()

    fun isCameraRemoteAllowed(): Boolean = isAllowCameraRemoteControl()

    fun isMicrophoneRemoteAllowed(): Boolean = isAllowMicrophoneRemoteControl()

    /** Readings (position among them) may still be sent while the app is in the background. */
    fun isLocationSharingEnabled(): Boolean = isAllowBackgroundSensorDataTransfer()

    /** The auto-upload setting as the log screen shows it. */
    fun summary(): String =
        MatlabApplication.appContext.resources.getStringArray(R.array.autoUploadOptions)[getAutoUploadIndex()]

    /** How many logs the sensor log screen last handed to the drive upload. */
    fun lastResult(): Int = unseenSensorLogsUploadNumber

    /** Logs uploaded to the drive since the count was last reset. */
    var retryCount: Int
        get() = unseenSensorLogsUploadNumber
        set(value) {
            unseenSensorLogsUploadNumber = value
        }

    /** The stream id of each stream group, as JSON; null until the stream client first made them. */
    fun getGroupIdsJson(): String? = MatlabApplication.appContext.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
        .getString("streamGroupIds", null)

    fun setGroupIdsJson(json: String) = putString("streamGroupIds", json)

    /** This device's sensing id; its tail tells this device's uploads apart. */
    val sessionId: String
        get() = getDeviceSensingUuid()

    /** 0: streamed readings are shown in the command window output, else they go to a variable. */
    fun getOutputMode(): Int = MatlabApplication.appContext.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
        .getInt("SENSING_OUTPUT_MODE", 0)
}
