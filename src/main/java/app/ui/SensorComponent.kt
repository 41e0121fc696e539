/*
 * Sensor listener base that registers a chosen sensor on its own handler thread, rebases each
 * event's timestamp to wall-clock milliseconds minus a shared offset, and hands the event to the
 * sample buffer. setSensor must be called before start, and stop unregisters, ends the thread and
 * clears the clock so the next run rebases again.
 */
package app.ui

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.os.Handler
import android.os.HandlerThread

abstract class SensorComponent(capacity: Int) : SampleBuffer(capacity), SensorEventListener {

    private var elapsedNanos: Long = 0
    private var lastRawTimestamp: Long = 0

    companion object {
        @JvmField
        var sampleRate: Int = 1000

        val firstScale: Double get() = FIRST_SCALE
        val secondScale: Double get() = SECOND_SCALE
        val thirdScale: Double get() = THIRD_SCALE

        private const val FIRST_SCALE = 1000.0
        private const val SECOND_SCALE = 100.0
        private const val THIRD_SCALE = 10.0
    }

    //region State
    private var sensor: Sensor? = null
    private var sensorThread: HandlerThread? = null
    private var handler: Handler? = null
    //endregion

    override fun onSensorChanged(event: SensorEvent) {
        // Rebase the sensor clock onto wall-clock time and convert to milliseconds.
        if (elapsedNanos == 0.toLong()) {
            elapsedNanos = System.currentTimeMillis() * 1_000_000L
            lastRawTimestamp = event.timestamp
        }

        // Only raw deltas are added, so with a first event at wall time 5,000 ms, a later event
        // 2,000,000 ns after it gets timestamp 5,002.
        elapsedNanos += event.timestamp - lastRawTimestamp
        lastRawTimestamp = event.timestamp
        event.timestamp = elapsedNanos / 1_000_000L

        // Shift by the shared offset.
        event.timestamp -= Defaults.defaultOffset

        addSample(event)
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}

    final override fun start() {
        super.start()
        sensor?.let {
            // The sampling period given to registerListener is sampleRate times
            // LocationTracker.samplingScale, truncated to Int; with no sensor set nothing is
            // registered.
            val scale = sampleRate.toDouble() * LocationTracker.samplingScale
            sensorThread = HandlerThread("Sensor thread" + it.name, 10).also { it.start() }
            sensorThread?.looper?.let { looper ->
                handler = Handler(looper)
                LocationTracker.sensorManager?.registerListener(this, it,
                    (scale).toInt(), handler)
            }
        }
    }

    final override fun stop() {
        LocationTracker.sensorManager!!.unregisterListener(this)
        sensorThread?.quitSafely()
        sensorThread = null

        // Zeroing both clocks makes the first event after a restart rebase onto fresh wall-clock
        // time.
        elapsedNanos = 0L
        lastRawTimestamp = 0L

        super.stop()
    }

    fun setSensor(value: Sensor?) { sensor = value }
}
