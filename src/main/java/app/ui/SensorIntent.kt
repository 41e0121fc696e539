/*
 * Builds intents that take their action from the caller and always target one fixed component,
 * plus a filter listing the handshake, sensor, connection, storage, camera and microphone action
 * strings. A receiver registered with ActionFilter gets only those actions.
 */
package app.ui

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter

class SensorIntent(action: String) : Intent(action) {
    companion object {
        const val sensorAction = "com.mathworks.matlabmobile.sensing"
        const val controllerName = "SensorController"
    }

    /**
     * ComponentName takes the package first and the class second, so sensorAction is used here as
     * the package name.
     */
    private val sensorComponent = ComponentName(SensorIntent.sensorAction, SensorIntent.controllerName)

    init {
        component = sensorComponent
    }

    /**
     * Each addAction call adds one accepted action, so an action left out of this list never
     * reaches a receiver registered with this filter.
     */
    class ActionFilter : IntentFilter() {
        init {
            addAction("MOBILEDEV_HANDSHAKE_OK")
            addAction("MOBILEDEV_HANDSHAKE_FAILED")

            addAction("SENSOR_SWITCH_ON")
            addAction("SENSOR_SWITCH_OFF")
            addAction("SENSOR_SET_RATE")

            addAction("ACQUIRE_ON")
            addAction("ACQUIRE_OFF")

            addAction("CONNECTION_LOST")
            addAction("CONNECTION_RESTORED")

            addAction("SET_SAMPLE_RATE")
            addAction("CONNECTION_INTERRUPTED")
            addAction("MAX_FILE_SIZE_REACHED")
            addAction("NO_FREE_SPACE_LEFT")

            addAction("SNAPSHOT_ACTION")
            addAction("OPEN_CAMERA_ACTION")
            addAction("CLOSE_CAMERA_ACTION")
            addAction("SET_AUTOFOCUS_MODE_ACTION")
            addAction("SET_FLASH_MODE_ACTION")
            addAction("SET_RESOLUTION")
            addAction("SET_CAMERA_ZOOM")
            addAction("SET_MIC")
            addAction("SET_MIC_SAMPLE_RATE")
        }
    }
}
