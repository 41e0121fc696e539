package app.ui

/**
 * Data class, so equality and copy() cover all four fields.
 */
data class AudioMetaData(
    val sampleRate: Long,
    val encoding: String,
    val numchannels: Int,
    val timestamp: Long)
