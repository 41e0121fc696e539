package app.ui

/** One line of the microphone log: when a level was taken and how the microphone was set up. */
data class AudioSample(val timestamp: Long, val sampleRate: Int, val encoding: Int, val channelNum: Int)

/** A position fix as the log writes it. */
typealias PositionSample = LocationData

/** An x/y/z reading as the log writes it. */
typealias MotionSample = SensorSample
