package app.ui

/**
 * Base of the sensor sources. A started source turns each raw value (SensorEvent, Location, ...)
 * into a reading with convert, keeps the last `capacity` readings and hands each one to listener.
 * A stopped source drops what it gets.
 */
abstract class SampleBuffer(private val capacity: Int) {

    companion object {
        @JvmStatic
        val defaults: Defaults
            get() = Defaults

        /** Milliseconds subtracted from every reading's wall-clock time. */
        @JvmStatic
        fun timeOffset(): Long = Defaults.defaultOffset
    }

    /** Set by LocationTracker; called on the source's thread. */
    var listener: ((DecibelData) -> Unit)? = null

    @Volatile
    var running = false
        private set

    private val recent = ArrayDeque<DecibelData>()

    abstract fun convert(value: Any): DecibelData?

    open fun initialize() {
        synchronized(recent) { recent.clear() }
    }

    open fun start() {
        running = true
    }

    open fun stop() {
        running = false
    }

    fun addSample(value: Any) = emit(value)

    fun emit(value: Any) {
        if (!running) return
        val sample = convert(value) ?: return
        synchronized(recent) {
            if (recent.size >= capacity) recent.removeFirst()
            recent.addLast(sample)
        }
        listener?.invoke(sample)
    }

    /** The newest reading, or null before the first one. */
    fun latest(): DecibelData? = synchronized(recent) { recent.lastOrNull() }
}
