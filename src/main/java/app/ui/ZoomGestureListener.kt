/*
 * Turns pinch gestures into a text size. The start of a gesture seeds the shared PinchZoomDetector
 * from the stored size, each scale step updates its scale and label, and the end stores the new
 * size and logs the change.
 */
package app.ui

import android.view.ScaleGestureDetector
import kotlin.math.roundToInt

open class ZoomGestureListener(private val sourceName: String) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    var pinchZoom: PinchZoomDetector? = null

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        pinchZoom?.let {
            if (it.pinchActive.get() == true) return@let
            it.scale = TextSizePrefs.getTextSize()
            it.pinchScaleLive.update(it.scale)
            it.pinchActive.update(true)
            // The scale is relative to a base size of 14, so a stored size of 21 gives 1.5.
            it.textScale = TextSizePrefs.getTextSize() / 14.0f
        }
        return super.onScaleBegin(detector)
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        pinchZoom?.let {
            it.textScale  *= detector.scaleFactor
            it.textScale = it.scaleMin.coerceAtLeast(it.textScale.coerceAtMost(it.scaleMax))
            // The scale is clamped to scaleMin..scaleMax and then rounded to a whole size: 1.5
            // times a factor of 1.1 is 1.65, and 1.65 * 14 = 23.1 becomes 23.
            it.scale = (it.textScale * 14.0f).roundToInt().toFloat()
            it.pinchScaleLive.update(it.scale)
            it.pinchLabel.update("${PinchZoomDetector.zoomLevel(it.scale)}%")
        }
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        finishScale(detector, silent = false)
    }

    open fun finishScale(detector: ScaleGestureDetector, silent: Boolean): Float? {
        pinchZoom?.let {
            // While locked, the gesture stays active and nothing is saved.
            if (it.locked) return@finishScale null
        }
        super.onScaleEnd(detector)
        pinchZoom?.let {
            it.pinchActive.update(false)
            // A silent finish, or an unchanged size, only clears pinchActive and returns null.
            if (it.scale != TextSizePrefs.getTextSize() && !silent) {
                val oldSize = TextSizePrefs.getTextSize()
                Analytics.track(Analytics.EventCategory.TEXT_ZOOM, UsageReporter.zoomEvent("pinch", sourceName,
                    oldSize, it.scale, PinchZoomDetector.zoomLevel(oldSize),
                    PinchZoomDetector.zoomLevel(it.scale)))
                TextSizePrefs.setTextSize(it.scale)
                // Returns the new size over the old one, for example 23 / 21.
                return@finishScale it.scale / oldSize
            }
        }
        return null
    }
}
