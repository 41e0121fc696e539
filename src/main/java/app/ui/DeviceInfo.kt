package app.ui

import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import java.util.UUID

/**
 * Who this device is to the compute server: its id in the sensing topics and the properties sent
 * with the handshake.
 */
object DeviceInfo {

    @Volatile
    private var currentId: String? = null

    /** Used while no connection has been made, so a message is never stamped with an empty id. */
    private val processId by lazy { UUID.randomUUID().toString() }

    /** The id this device keeps across runs. */
    fun primaryId(): String = SensorPrefs().getDeviceSensingUuid()

    fun fallbackId(): String = processId

    fun setId(id: String) {
        currentId = id
    }

    /** The id that messages and topics carry now. */
    fun deviceId(): String = currentId ?: primaryId()

    /** The name the user sees for this device, e.g. "Google Pixel 7". */
    fun getDeviceName(): String {
        val model = Build.MODEL ?: ""
        val maker = Build.MANUFACTURER ?: ""
        return if (maker.isEmpty() || model.startsWith(maker, ignoreCase = true)) model else "$maker $model"
    }

    object DeviceProperties {
        fun deviceProperties(): HashMap<String, Any> {
            val sensors = LocationTracker.sensorManager
            val available = ArrayList<Int>()
            for (id in intArrayOf(1, 2, 3, 4, 5)) {
                if (LocationTracker.isSensorAvailable(id)) available.add(id)
            }
            return hashMapOf(
                "deviceId" to deviceId(),
                "deviceName" to getDeviceName(),
                "model" to (Build.MODEL ?: ""),
                "manufacturer" to (Build.MANUFACTURER ?: ""),
                "osVersion" to (Build.VERSION.RELEASE ?: ""),
                "sensors" to available,
                "hasGyroscope" to (sensors?.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null)
            )
        }
    }
}
