package app.ui

import android.media.ExifInterface
import java.io.InputStream

/**
 * The EXIF orientation of a JPEG, as the clockwise turn that shows the picture upright.
 */
class ExifOrientation(input: InputStream) {
    private val orientation = try {
        ExifInterface(input).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
    } catch (e: java.io.IOException) {
        ExifInterface.ORIENTATION_NORMAL
    }

    fun rotationDegrees(): Int = when (orientation) {
        ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_TRANSPOSE -> 90
        ExifInterface.ORIENTATION_ROTATE_180, ExifInterface.ORIENTATION_FLIP_VERTICAL -> 180
        ExifInterface.ORIENTATION_ROTATE_270, ExifInterface.ORIENTATION_TRANSVERSE -> 270
        else -> 0
    }
}
