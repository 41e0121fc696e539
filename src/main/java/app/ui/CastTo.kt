package app.ui

/** The value as a T, or null when it is not one. */
inline fun <reified T> CastTo(value: Any?): T? = value as? T
