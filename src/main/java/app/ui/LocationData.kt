/*
 * Describes one position fix as a Sample with a timestamp. The companion object gives the key
 * names and log column names for each field. values() flattens the fix into a list of Doubles.
 */
package app.ui

data class LocationData (val latitude: Double,
                         val longitude: Double,
                         val altitude: Double,
                         val speed: Double,
                         val course: Double,
                         val hacc: Double,
                         override val timestamp: Long) : Sample
{

    companion object {

        /**
         * Each key is private and read only through its accessor. The column constants below hold
         * the same strings.
         */
        private const val LATITUDE_KEY = "latitude"
        fun latitudeKey() = LATITUDE_KEY

        private const val LONGITUDE_KEY = "longitude"
        fun longitudeKey() = LONGITUDE_KEY

        private const val ALTITUDE_KEY = "altitude"
        fun altitudeKey() = ALTITUDE_KEY

        private const val HACC_KEY = "hacc"
        fun haccKey() = HACC_KEY

        private const val SPEED_KEY = "speed"
        fun speedKey() = SPEED_KEY

        private const val COURSE_KEY = "course"
        fun courseKey() = COURSE_KEY

        private const val TIMESTAMP_KEY = "timestamp"
        fun timestampKey() = TIMESTAMP_KEY

        // Column names of the position log.
        const val timestampColumn = "timestamp"
        const val latitudeColumn = "latitude"
        const val longitudeColumn = "longitude"
        const val altitudeColumn = "altitude"
        const val speedColumn = "speed"
        /**
         * The column names differ from the field names: bearing is logged as "course" and accuracy
         * as "hacc", matching the keys above.
         */
        const val bearingColumn = "course"
        const val accuracyColumn = "hacc"
    }

    // accuracy returns hacc, and heading and bearing both return course, so each pair always
    // agrees.
    val accuracy: Double
        get() = hacc

    val heading: Double
        get() = course

    val bearing: Double
        get() = course

    // The order differs from the constructor: timestamp comes third and altitude sixth. The Long
    // timestamp is widened to Double, which can lose precision beyond 2^53.
    override fun values(): List<Double> = listOf(latitude, longitude, timestamp.toDouble(), speed, course, altitude, hacc)
}
