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

    companion object {
        fun fromString(flashModeRaw: String?): FlashMode2 {
            flashModeRaw ?: return none

            var flashModeReturn = none
            try {
                // Lowercasing lets "ON" or "Auto" match the lowercase constant names; null or
                // unrecognised text yields none.
                val normalizedFlashMode = flashModeRaw.toLowerCase()
                flashModeReturn = valueOf(normalizedFlashMode)
            } catch (e: IllegalArgumentException) {
                // Flash mode is unsupported, don't do anything.
            }

            return flashModeReturn
        }
    }
}
