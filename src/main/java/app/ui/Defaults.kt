package app.ui

object Defaults {
	/**
	 * Wall-clock milliseconds that sensor timestamps are counted from; LocationTracker sets it
	 * when a log or stream starts.
	 */
	@JvmStatic
	@Volatile
	var defaultOffset: Long = 0L

	fun baseTime(): Long = defaultOffset

	/**
	 * The given map is stored as-is and exposed as the MapSource parameters.
	 */
	class ParameterMap(val parameters: HashMap<String, Any?>) : MapSource {
		override fun toMap(): HashMap<String, Any?> = parameters
	}
}
