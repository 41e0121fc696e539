package app.ui

object Defaults {
	/**
	 * The given map is stored as-is and exposed as the MapSource parameters.
	 */
	class ParameterMap(override val parameters: HashMap<String, Any?>) : MapSource
}
