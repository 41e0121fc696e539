package app.ui

/**
 * Sound level of one microphone buffer, in dB relative to full scale.
 */
data class MicrophoneData(@JvmField val decibel: Double, override val timestamp: Long) : Sample {
    override fun values(): List<Double> = listOf(timestamp.toDouble(), decibel)
}
