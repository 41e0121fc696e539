package app.ui

import java.io.Serializable

/**
 * One reading of a sensor as the sensing screen shows and keeps it (SensorSample, LocationData,
 * MicrophoneData). Readings are kept in the screen's saved state, hence Serializable.
 */
interface DecibelData : Serializable {
    /** The reading's numbers, in the order the sample type gives them. */
    fun asList(): List<Double>
}
