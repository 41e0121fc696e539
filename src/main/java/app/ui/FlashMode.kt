package app.ui

enum class FlashMode(val value: String) {
    none("none"), off("off"), on("on");

    /**
     * none and off both send 0, so code() alone cannot tell them apart.
     */
    fun code(): Int =
        when (this) {
            none, off -> 0
            on -> 4
        }

    /** The CONTROL_AF_MODE value that this mode asks the camera for. */
    fun captureValue(): Int = code()

    fun intValue(): Int = code()

    companion object {
        fun fromString(name: String?): FlashMode = fromName(name)

        /**
         * Lowercases before valueOf, so "ON" maps to on; null or unknown names fall back to none.
         */
        fun fromName(name: String?): FlashMode =
            if (name == null) none else
                try {
                    valueOf(name.lowercase())
                } catch (e: IllegalArgumentException) {
                    none
                }
    }
}
