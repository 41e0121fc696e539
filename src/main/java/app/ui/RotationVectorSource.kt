/*
 * Turns rotation vector sensor events into three orientation angles in degrees. Each angle is
 * returned as a SensorSample carrying the event's timestamp.
 */
package app.ui

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorManager

class RotationVectorSource : SensorEventMapper(3) {

    init {
        val sensorManager = LocationTracker.sensorManager
        // If LocationTracker.sensorManager is null, setSensor receives null.
        setSensor(sensorManager?.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR))
    }

    override fun convert(value: Any) : DecibelData? {
        if (value is SensorEvent) {

            val rotationMatrix = FloatArray(9)
            val orientationAngles = FloatArray(3)

            SensorManager.getRotationMatrixFromVector(rotationMatrix, value.values)
            // getOrientation fills azimuth, pitch and roll in radians, in that order, from the 3x3
            // matrix.
            SensorManager.getOrientation(rotationMatrix, orientationAngles)

            val x = Math.toDegrees(orientationAngles[0].toDouble())
            val y = Math.toDegrees(orientationAngles[1].toDouble())
            val z = Math.toDegrees(orientationAngles[2].toDouble())

            // The timestamp is the SensorEvent's nanosecond value. Unlike location fixes, it is
            // not shifted here.
            return SensorSample(x, y, z, value.timestamp)

        } else {
            return null
        }
    }
}
