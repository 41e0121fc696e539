/*
 * Builds one process-wide map holding the device id, name and status when the object is first
 * accessed, and exposes it through getters and a status setter. The init block fills the map once,
 * and later callers read from it or change the status.
 */
package app.ui

import android.os.Build
import android.provider.Settings
import com.mathworks.matlabmobile.MatlabApplication

object ConfigProvider {
    var deviceIdKey = "deviceID"
    var deviceNameKey = "deviceName"
    var deviceStatusKey = "deviceStatus"

    private val readyToConnectText = "Ready To Connect"
    private val connectedText = "Connected"

    /**
     * The getters return this same mutable map, so any change made through getDeviceValueMap is
     * seen by every other getter.
     */
    private val deviceValues = HashMap<String,String>()

    fun getReadyState(): String {
        return readyToConnectText
    }

    fun getConnectedState(): String {
        return connectedText
    }

    fun getDeviceValueMap(): HashMap<String,String> {
        return deviceValues
    }

    fun getDeviceIdValue(): String? {
        return deviceValues[this.deviceIdKey]
    }

    fun getDeviceNameValue(): String? {
        return deviceValues[this.deviceNameKey]
    }

    /**
     * A null status is ignored, so the previous value (at first "Unknown") stays in place.
     */
    fun setDeviceStatus(statusText: String?) {
        if (statusText != null)
            this.deviceValues[this.deviceStatusKey] = statusText
    }

    init {
        var deviceId = DeviceInfo.primaryId()
        val ctx = MatlabApplication.appContext

        if (deviceId != null) {
            deviceValues[this.deviceIdKey] = deviceId
        }

        var deviceName = Settings.Global.getString(ctx.getContentResolver(), Settings.Global.DEVICE_NAME)
        if (deviceName != null)
            deviceValues[this.deviceNameKey] = deviceName

        val currentDeviceName = deviceValues[this.deviceNameKey]
        // A missing name, or one that equals the bare model string, is replaced. For example,
        // model "X1" with an id starting "a1b2c3" gives "<manufacturer> - X1(a1b2)".
        if (currentDeviceName == null || Build.MODEL.equals(currentDeviceName)){
            // Fall back to a name built from the hardware and the first characters of the device id
            val cleanDeviceId = deviceId.orEmpty().take(4)
            deviceName = "${Build.MANUFACTURER} - ${Build.MODEL}(${cleanDeviceId})"
            if (deviceName != null)
                deviceValues[this.deviceNameKey] = deviceName
        }

        val deviceNameStored = deviceValues[this.deviceNameKey]

        deviceValues[this.deviceStatusKey] = "Unknown"
    }
}
