/*
 * Keeps sensor-related settings in the app's shared "SETTINGS" preferences file. The one instance
 * method creates a random device id on first use and stores it. The companion members are the
 * plain accessors: each fetches the preferences from the application context on every call and
 * either reads a key with a fixed default or writes it through an editor and apply. apply updates
 * the in-memory preferences at once and writes to disk later, so a read right after a write in
 * this process sees the new value. DefaultSensorPrefs extends this class as a singleton and wraps
 * these members.
 */
package app.ui

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import com.mathworks.matlabmobile.MatlabApplication
import java.util.UUID

open class SensorPrefs {

    fun getDeviceSensingUuid(): String {
        // The lock on this instance makes the check and the creation one step. Without it, two
        // threads could both find no id and each generate one, and callers would get different
        // ids. Because apply updates memory before it returns, a caller that enters the lock
        // afterward finds the stored id.
        synchronized(this@SensorPrefs) {
            val preferences: SharedPreferences =
                MatlabApplication.appContext.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
            // Once an id is stored, later calls return that stored string instead of generating a
            // new one.
            var uuid: String? = preferences.getString("DEVICE_SENSING_UUID", null)
            if (uuid == null) {
                uuid = UUID.randomUUID().toString()
                val editor: SharedPreferences.Editor = preferences.edit()
                editor.putString("DEVICE_SENSING_UUID", uuid)
                editor.apply()
            }
            return uuid
        }
    }

    interface IntListener {
        fun onValueChanged(value: Int)
    }

    companion object {

        fun putString(key: String?, value: String?) {
            val editor =
                MatlabApplication.appContext.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
                    .edit()
            editor.putString(key, value)
            editor.apply()
        }

        fun putBoolean(key: String?, value: Boolean) {
            val editor =
                MatlabApplication.appContext.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
                    .edit()
            editor.putBoolean(key, value)
            editor.apply()
        }

        /**
         * The defaults differ. Background transfer and sensor remote control are off until set,
         * while camera and microphone remote control are on.
         */
        fun isAllowBackgroundSensorDataTransfer(): Boolean {
            val prefs =
                MatlabApplication.appContext.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
            return prefs.getBoolean("ALLOW_BACKGROUND_SENSOR_DATA_TRANSFER", false)
        }

        fun isAllowCameraRemoteControl(): Boolean {
            val prefs =
                MatlabApplication.appContext.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
            return prefs.getBoolean("ALLOW_CAMERA_REMOTE_CONTROL", true)
        }

        fun isAllowMicrophoneRemoteControl(): Boolean {
            val prefs =
                MatlabApplication.appContext.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
            return prefs.getBoolean("ALLOW_MICROPHONE_REMOTE_CONTROL", true)
        }

        fun isAllowSensorRemoteControl(): Boolean {
            val prefs =
                MatlabApplication.appContext.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
            return prefs.getBoolean("ALLOW_SENSOR_REMOTE_CONTROL", false)
        }


        // Returns the last producer stream.
        // To reset it to nothing, use clearLastProducerStream
        fun getLastProducerStream(): String? {
            // Returns null when the key is absent, including after clearLastProducerStream.
            return MatlabApplication.appContext.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
                .getString("lastProducerStream", null)
        }

        // by default we turn Streaming on.
        var isFileStreaming: Boolean
            get()  {
                return MatlabApplication.appContext.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
                    .getBoolean("isFileStreaming", true)
            }
            set(value) {
                val editor =
                    MatlabApplication.appContext.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
                        .edit()
                editor.putBoolean("isFileStreaming", value)
                editor.apply()
            }


        /**
         * The count defaults to 0, and the setter stores whatever it is given, negative numbers
         * included.
         */
        var unseenSensorFilesNumber: Int
            get() {
                return MatlabApplication.appContext.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
                    .getInt("unseenSensorFilesNumber", 0)
            }
            set(value) {
                val editor =
                    MatlabApplication.appContext.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
                        .edit()
                editor.putInt("unseenSensorFilesNumber", value)
                editor.apply()
            }

        var unseenSensorLogsUploadNumber: Int
            get() {
                return MatlabApplication.appContext.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
                    .getInt("unseenSensorLogsUploadNumber", 0)
            }
            set(value) {
                val editor =
                    MatlabApplication.appContext.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
                        .edit()
                editor.putInt("unseenSensorLogsUploadNumber", value)
                editor.apply()
            }

        // To get the last Producer Stream, use getLastProducerStream
        fun clearLastProducerStream() {
            // Putting null through an editor removes the key, so getLastProducerStream returns
            // null afterward.
            MatlabApplication.appContext.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit()
                .putString("lastProducerStream", null).apply()
        }

        fun getSensingMatlabDriveLocation(): String {
            val prefs =
                MatlabApplication.appContext
                    .getSharedPreferences("SETTINGS", MODE_PRIVATE)
            return prefs.getString(
                "SENSING_MATLAB_DRIVE_LOCATION",
                "/MATLAB Drive/MobileSensorData/"
            ) ?: "/MATLAB Drive/MobileSensorData/"
        }


        /** Motion sensor rate in Hz, 100 until one is chosen. */
        var sampleRate: Double
            get() = MatlabApplication.appContext.getSharedPreferences("SETTINGS", MODE_PRIVATE)
                .getFloat("sampleRate", 100f).toDouble()
            set(value) {
                // The Double is narrowed to Float for storage, so precision can be lost. For
                // example, 0.1 is stored as a float and reads back as 0.10000000149011612.
                MatlabApplication.appContext.getSharedPreferences("SETTINGS", MODE_PRIVATE).edit()
                    .putFloat("sampleRate", value.toFloat()).apply()
            }

        /** Grants or withdraws a remote-control permission (ALLOW_..._REMOTE_CONTROL). */
        fun setPermission(key: String, allowed: Boolean) = putBoolean(key, allowed)

        /** The chosen entry of the auto-upload options (0 off, 1 Wi-Fi, 2 Wi-Fi and cellular). */
        fun getAutoUploadIndex(): Int = getMLDriveAutoUpload()

        /**
         * The result is checked on each call: it is 0 to 2 while hasNetwork is true and 0 to 1
         * otherwise, so the same stored value can read differently as hasNetwork changes.
         */
        fun getMLDriveAutoUpload(): Int {
            // the highest allowed value is also the default
            val defVal =
                if (MatlabApplication.hasNetwork) 2 else 1
            val prefs =
                MatlabApplication.appContext
                    .getSharedPreferences("SETTINGS", MODE_PRIVATE)
            // A missing key reads as defVal, the same value used as the upper bound below.
            var value = prefs.getInt("MLDriveAutoUpload", defVal)
            // Stored values outside 0..defVal are replaced by the default. For example, a stored 2
            // read while hasNetwork is false gives defVal 1, and since 2 > 1 the result is 1; a
            // stored -1 also becomes the default.
            if (value < 0 || value > defVal) value = defVal
            return value
        }

        fun clearTimestampString() {
            // Removing the key makes getTimestampString return null until a value is stored again.
            MatlabApplication.appContext.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit()
                .remove("newFNameTimestampString").apply()
        }

        fun getTimestampString(): String? {
            return MatlabApplication.appContext.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
                .getString("newFNameTimestampString", null)
        }

        fun setCustomFileNamePart(newValue: String) {
            val editor =
                MatlabApplication.appContext.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
                    .edit()
            editor.putString("customFNamePart", newValue)
            editor.apply()
        }

        var sensorLoggingStopReason: Int
            get() {
                // A missing key reads as -1, so the getter returns -1 both before any stop is
                // recorded and after clearSensorLoggingStopReason.
                return MatlabApplication.appContext.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
                    .getInt("SensorLoggingStopReason", -1)
            }
            set(value) {
                val editor =
                    MatlabApplication.appContext.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
                        .edit()
                editor.putInt("SensorLoggingStopReason", value)
                editor.apply()
            }

        /**
         * This removes the key rather than writing -1. Both read the same through the getter, but
         * after removal the key no longer exists in the file.
         */
        fun clearSensorLoggingStopReason() {
            MatlabApplication.appContext.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit()
                .remove("SensorLoggingStopReason").apply()
        }

        // Returns the data stream IDs from the preferences
        var dataStreamIds: String?
            get() {
                return MatlabApplication.appContext.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
                    .getString("DATA_STREAM_IDS", null)
            }
            set(ids) {
                // Setting null removes the key, so the getter then returns null.
                val editor =
                    MatlabApplication.appContext.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
                        .edit()
                editor.putString("DATA_STREAM_IDS", ids)
                editor.apply()
            }

        /**
         * These three are computed getters that return the same constant on each access, not
         * stored preferences.
         */
        val sensorLogTypeName get() = "sensorlog"

        val unsetLong: Long get() = -1

        val defaultLimit: Long get() = 1024


    }
}
