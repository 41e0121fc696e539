package app.ui

/**
 * Readings of one sensor for SensorLogWriter.writeSamples: PositionSample for id 5, AudioSample
 * for id 7, MotionSample for the others.
 */
class SampleBatch(val sensorType: Int, val samples: List<Any>?)
