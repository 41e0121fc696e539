/*
 * Mutable three-axis sensor reading with its timestamp, plus key names and motion-log column names
 * kept in the companion.
 */
package app.ui

data class SensorSample(
    @JvmField var x: Double,
    @JvmField var y: Double,
    @JvmField var z: Double,
    @JvmField var timestamp: Long
) : DecibelData {
    companion object {
        @JvmField var KEY_X = "X"
        @JvmField var KEY_Y = "Y"
        @JvmField var KEY_Z = "Z"
        @JvmField var KEY_TIMESTAMP = "timestamp"

        // Column names of the motion logs.
        const val timestampColumn = "timestamp"
        const val xColumn = "X"
        const val yColumn = "Y"
        const val zColumn = "Z"
    }

    /**
     * The list order is timestamp, then X, Y, Z, with the timestamp converted to Double.
     */
    override fun asList() = listOf(timestamp.toDouble(), x, y, z)
}
