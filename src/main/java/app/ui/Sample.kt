package app.ui

/**
 * A reading that carries its own timestamp (milliseconds, relative to SampleBuffer.timeOffset()).
 */
interface Sample : DecibelData {
    val timestamp: Long

    fun values(): List<Double>

    override fun asList(): List<Double> = values()
}
