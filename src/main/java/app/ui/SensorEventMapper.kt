/*
 * Sensor component that turns each SensorEvent into a SensorSample from its first three values and
 * its timestamp; any other input maps to null.
 */
package app.ui

import android.hardware.SensorEvent

open class SensorEventMapper(capacity: Int) : SensorComponent(capacity) {
    override fun convert(value: Any): DecibelData? {
        return when (value) {
            is SensorEvent -> SensorSample(
                x = value.values[0].toDouble(),
                y = value.values[1].toDouble(),
                z = value.values[2].toDouble(),
                timestamp = value.timestamp
            )
            else -> null
        }
    }
}
