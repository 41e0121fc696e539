package app.ui

/**
 * The lookup that LoginSession's string decoding goes through: the reflective methods it has
 * resolved, by id, and the class that holds them. That class belongs to the string obfuscator's
 * runtime, which is not part of the app's sources, so resolving it fails with
 * ClassNotFoundException.
 */
object ClassRegistry {
    @JvmField
    val methodCache = HashMap<Int, Any?>()

    @JvmStatic
    fun resolveClass(first: Char, length: Int, offset: Int): Any {
        throw ClassNotFoundException("string decoder class (" + first.code + ", " + length + ", " + offset + ") is not in the app")
    }
}
