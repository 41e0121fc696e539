/*
 * Maps integer format codes to audio formats: 2 gives Pcm16bit, 9 gives Mp3, and any other code
 * gives Unknown.
 */
package app.ui

enum class AudioFormat2(var formatName: String) {

    Pcm16bit("pcm16bit"),

    Mp3("mp3"),

    Unknown("unknown");

    companion object {
        fun fromCode(formatCode: Int): AudioFormat2 {
            return when (formatCode) {
                2 -> Pcm16bit
                9 -> {
                    Mp3
                }
                else -> {
                    Unknown
                }
            }
        }
    }


}
