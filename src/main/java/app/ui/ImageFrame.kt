/*
 * Holds one frame's raw bytes with its width, height, format and timestamp. The companion object
 * only supplies the two fixed key names "image_data" and "timestamp".
 */
package app.ui

// Represents frame data with its size, format and timestamp
data class ImageFrame(val data: ByteArray,
                      var width: Int,
                      var height: Int,
                      var format: Int,
                      val timestamp: Long) {

    companion object {
        private val imageDataKey: String = "image_data"
        private val timestampKey: String = "timestamp"
        fun getImageDataName(): String {
            return imageDataKey
        }

        fun getTimestampName(): String {
            return timestampKey
        }
    }
}
