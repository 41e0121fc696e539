package app.ui

// Represents camera flash modes. Each value has a String form of the mode
enum class FlashMode2(val label: String) {
    none("none"),
    off("off"),
    on("on"),
    auto("auto");

    /**
     * Ranks modes; none counts the same as off.
     */
    fun level(): Int {
        return when (this) {
            none -> 1
            off -> 1
            on -> 3
            auto -> 2
        }
    }

    val value: String
        get() = label

    /** The CONTROL_AE_MODE value that drives this flash mode (ON, ON_AUTO_FLASH, ON_ALWAYS_FLASH). */
    fun captureValue(): Int = level()

    fun intValue(): Int = level()

    companion object {
        fun fromName(name: String?): FlashMode2 = fromString(name)

        fun fromString(flashModeRaw: String?): FlashMode2 {
            flashModeRaw ?: return none

            var flashModeReturn = none
            try {
                // Lowercasing lets "ON" or "Auto" match the lowercase constant names; null or
                // unrecognised text yields none.
                val normalizedFlashMode = flashModeRaw.lowercase()
                flashModeReturn = valueOf(normalizedFlashMode)
            } catch (e: IllegalArgumentException) {
                // Flash mode is unsupported, don't do anything.
            }

            return flashModeReturn
        }
    }
}
