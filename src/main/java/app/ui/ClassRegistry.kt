package app.ui

/**
 * The lookup that LoginSession's string decoding goes through: the reflective methods it has
 * resolved, by id, and the class that holds them. That class belongs to the string obfuscator's
 * runtime, which is not part of the app's sources; resolveClass hands back a plain stand-in for
 * it (see [Runtime]).
 */
object ClassRegistry {
    @JvmField
    val methodCache = HashMap<Int, Any?>()

    @JvmStatic
    fun resolveClass(first: Char, length: Int, offset: Int): Any = Runtime::class.java

    /**
     * Stand-in for the string obfuscator's runtime, which can't be had: it lets the callers run
     * but decodes nothing. Keys pass unchanged, the offset is zero and the counter steps by one,
     * so a decoded value is not the hidden text.
     */
    object Runtime {
        @JvmStatic
        fun h(key: Int): Char = key.toChar()

        @JvmStatic
        fun i(seed: Int): Int = 0

        @JvmStatic
        fun j(counter: Any, other: Any) {
            (counter as PairedCounterHolder).index++
        }
    }
}
