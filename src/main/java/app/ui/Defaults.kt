package app.ui

/** The stream client's stream groups, by number. */
const val DEFAULT_OUTBOUND_STREAM_GROUP = 0
const val AUDIO_STREAM_OUT_GROUP = 1
const val MOTION_SENSOR_STREAM_OUT_GROUP = 2

object Defaults {
	/**
	 * Wall-clock milliseconds that sensor timestamps are counted from; LocationTracker sets it
	 * when a log or stream starts.
	 */
	@JvmStatic
	@Volatile
	var defaultOffset: Long = 0L

	fun baseTime(): Long = defaultOffset

	/** The stream groups that get a stream of their own besides the default outbound one. */
	fun groupIds(): List<Int> = listOf(AUDIO_STREAM_OUT_GROUP, MOTION_SENSOR_STREAM_OUT_GROUP)

	/**
	 * Loads the pub/sub settings of the sensing connection (the server's pub/sub login and socket,
	 * the device as user, the signed-in user's token) and hands a client over them to callback.
	 * Without a sign-in there is no client and the result is AuthError.
	 */
	fun loadDefaults(callbacks: LoadCallbacks, callback: (ApsPubSubClient?, ResultCode?) -> Unit) {
		val server = SessionStore.serverUrl()
		val token = SessionStore.getAuthToken()
		val settings = if (server == null || token.isNullOrEmpty()) null else ParameterMap(hashMapOf(
			"AUTHNZ_END_POINT" to "$server/aps/login",
			"WEBSOCKET_END_POINT" to ServiceEndpointBase.buildWsUrl(server),
			"USER_ID" to DeviceInfo.deviceId(),
			"AUTH_TOKEN" to token))
		DefaultsCallback(callbacks, callback).invoke(settings, if (settings == null) DataStreamError.AuthError else null)
	}

	/**
	 * The given map is stored as-is and exposed as the MapSource parameters.
	 */
	class ParameterMap(val parameters: HashMap<String, Any?>) : MapSource {
		override fun toMap(): HashMap<String, Any?> = parameters
	}
}
