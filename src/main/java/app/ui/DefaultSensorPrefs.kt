package app.ui

/**
 * The default implementation as a singleton. It uses the data fields and access code
 * defined in the base class.
 */
object DefaultSensorPrefs : SensorPrefs()
