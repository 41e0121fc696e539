/*
 * Checks each attempt to switch a sensor button on; switching off always returns false. Location
 * needs the tracker to be ready, and starts recording when it is not; it also needs a passing
 * callWith check, or a background error dialog is shown. The microphone needs the hardware and the
 * permission, and a missing permission is requested. Other sensors only need to be available.
 * Every path that shows a dialog or starts a request returns true.
 */
package app.ui

import com.mathworks.matlabmobile.R
import com.mathworks.matlabmobile.view.sensing.SensorButton

class SensorCheckHandler(
    private val sensorId: Int,
    private val fragment: SensingFragment,
    private val button: SensorButton
) : SensorButton.CheckInterceptor {

    override fun intercept(checked: Boolean): Boolean {
        if (!checked) {
            return false
        }

        if (sensorId == 5) {
            if (!LocationTracker.isReady()) {
                LocationTracker.startRecording()
                return true
            }
            if (!(LocationTracker.callWith(
                    arrayOf<Any?>(), -1880086454, 1880086483,
                    System.currentTimeMillis().toInt()
                ) as Boolean)
            ) {
                SensingFragment.showSensorDialogFor(fragment, button, R.string.sensor_background_error)
                return true
            }
            return false
        }

        if (sensorId == 7) {
            if (!LocationTracker.isSensorAvailable(sensorId)) {
                SensingFragment.showMicError(fragment, button)
                return true
            }
            if (!AudioController.hasMicPermission()) {
                // The callback passed with the request asks the tracker to refresh the microphone.
                AudioController.requestMicrophonePermission { LocationTracker.refreshMicrophone() }
                return true
            }
            return false
        }

        if (!LocationTracker.isSensorAvailable(sensorId)) {
            SensingFragment.showSensorDialogFor(fragment, button, R.string.mobile_sensor_error)
            return true
        }

        return false
    }
}
