package app.ui

import android.content.Context
import android.graphics.Rect
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Size
import com.mathworks.matlabmobile.MatlabApplication
import java.util.Arrays
import java.util.Collections
import java.util.Comparator

internal object CameraHelper {
    fun getCameraManager(): CameraManager =
        MatlabApplication.appContext.getSystemService(Context.CAMERA_SERVICE) as CameraManager

    fun getCharacteristics(id: String) =
        try {
            (MatlabApplication.appContext.getSystemService(Context.CAMERA_SERVICE) as CameraManager).getCameraCharacteristics(id)
        } catch (e: CameraAccessException) {
            null
        }

    /**
     * Zoom is truncated to an integer, and values below 1 mean no crop. For example, a 4000x3000
     * array at zoom 2.5 uses a factor of 2 and gives a centred 2000x1500 rect from (1000,750) to
     * (3000,2250). Returns null if the id is null or the characteristics can't be read.
     */
    fun computeZoomRect(cameraId: String?, zoom: Float): Rect? {
        val cropFactorDenominator = if(zoom >= 1.0) zoom.toInt() else 1
        return cameraId?.let { getCharacteristics(it) }
            ?.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)
            ?.run {
                val width = width()
                val height = height()
                val cropWidth = width / cropFactorDenominator
                val cropHeight = height / cropFactorDenominator
                Rect(
                    (width - cropWidth)/2,
                    (height - cropHeight)/2,
                    (width - cropWidth)/2 + cropWidth,
                    (height - cropHeight)/2 + cropHeight
                )
            }
    }

    class SizeComparator : Comparator<Size> {
        override fun compare(size1: Size, size2: Size): Int = compareWidthThenHeight(size1, size2)

        companion object {
            // Plain subtraction, so this relies on non-negative dimensions small enough not to
            // overflow.
            fun compareWidthThenHeight(size1: Size, size2: Size): Int {
                val widthDifference = size1.width - size2.width
                return if (widthDifference == 0) {
                    size1.height - size2.height
                } else {
                    widthDifference
                }
            }
        }
    }

    /**
     * Sorts the receiver in place. Because i never goes back, sizes must be in ascending
     * width-then-height order. Each requested size maps to an exact match, or to the last smaller
     * receiver size, skipping a repeat of the previous entry. For example, receiver [640x480,
     * 1280x720, 1920x1080] with sizes [1280x720, 1600x900] yields [1280x720].
     */
    fun Array<Size>.filterSupportedSizes(sizes: Array<Size>): Array<Size> {
        val result = ArrayList<Size>()
        if(this.isEmpty()) return result.toTypedArray()

        Arrays.sort(this, SizeComparator())
        var lastInputSize = this[0]
        var i = 0
        sizes.forEach { size1 ->
            while(i < this.size) {
                val size2 = this[i]
                when {
                    SizeComparator.compareWidthThenHeight(size2, size1) == 0 -> {
                        result.add(size2)
                        i++
                        lastInputSize = size2
                        return@forEach
                    }
                    SizeComparator.compareWidthThenHeight(size2, size1) > 0 -> {
                        // If no receiver size was smaller, lastInputSize is still the first
                        // receiver size, even though it is larger than the request.
                        if (result.size == 0 || result.last() != lastInputSize) {
                            result.add(lastInputSize)
                        }
                        return@forEach
                    }
                    else -> {
                        // The receiver is exhausted while still below the request, so its largest
                        // size is added and later requests add nothing.
                        if (i==this.size-1) {
                            result.add(size2)
                            i++
                        }
                        else {
                            lastInputSize = size2
                            i++
                        }
                    }
                }
            }
        }
        return result.toTypedArray()
    }

    /**
     * Compares two `Size`s based on their areas.
     */
    class AreaComparator : Comparator<Size> {
        override fun compare(lhs: Size, rhs: Size): Int {
            // We cast here to ensure the multiplications won't overflow
            return java.lang.Long.signum(
                lhs.width.toLong() * lhs.height - rhs.width.toLong() * rhs.height)
        }
    }

    /**
     * Given the `Size`s supported by a camera, chooses the smallest one whose
     * width and height are at least as large as the respective requested values, and whose aspect
     * ratio matches with the specified value.
     *
     * @receiver         The list of sizes that the camera supports for the intended output
     * class
     * @param minWidth    The smallest width that we want to choose
     * @param minHeight   The smallest height that we want to choose
     * @param maxWidth    The largest max width that we want to choose
     * @param maxHeight   The largest max height that we want to choose
     * @param aspectRatio The aspect ratio
     * @return The optimal `Size`, the largest matching one if none were big enough, or the first
     * one if none matched
     */
    fun Array<Size>.chooseOptimalSize(minWidth: Int, minHeight: Int, maxWidth: Int, maxHeight: Int, aspectRatio: Size): Size {
        // Split the matching sizes into those that are big enough and those that are not
        val bigEnough = ArrayList<Size>()
        val notBigEnough = ArrayList<Size>()
        val w = aspectRatio.width
        val h = aspectRatio.height
        forEach { option ->
            when {
                option.width <= maxWidth &&
                        option.height <= maxHeight &&
                        option.height == option.width * h / w -> {
                    when {
                        option.width >= minWidth && option.height >= minHeight -> bigEnough.add(option)
                        else -> notBigEnough.add(option)
                    }
                }
            }
        }

        return when {
            bigEnough.size > 0 -> Collections.min(bigEnough, AreaComparator())
            notBigEnough.size > 0 -> Collections.max(notBigEnough, AreaComparator())
            else -> get(0)
        }
    }
}
