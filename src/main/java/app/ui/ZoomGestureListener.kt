package app.ui

import android.view.ScaleGestureDetector
import kotlin.math.roundToInt

open class ZoomGestureListener(private val sourceName: String) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    var pinchZoom: PinchZoomDetector? = null

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        pinchZoom?.let {
            // A begin while already pinching keeps the scale reached so far.
            if (it.pinching.get() == true) return@let
            it.currentTextSize = TextSizePrefs.load()
            it.scaleHolder.set(it.currentTextSize)
            it.pinching.set(true)
            // Scale is relative to a 14 size, so a stored 21 gives 1.5.
            it.textScale = TextSizePrefs.load() / 14.0f
        }
        return super.onScaleBegin(detector)
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        pinchZoom?.let {
            it.textScale  *= detector.scaleFactor
            it.textScale = it.minScale.coerceAtLeast(it.textScale.coerceAtMost(it.maxScale))
            // Whole sizes only: scale 1.23 gives 17.22, stored as 17.
            it.currentTextSize = (it.textScale * 14.0f).roundToInt().toFloat()
            it.scaleHolder.set(it.currentTextSize)
            it.percentLabel.set("${PinchZoomDetector.formatPercent(it.currentTextSize)}%")
        }
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        finishScale(detector, silent = false)
    }

    fun finishScale(detector: ScaleGestureDetector, silent: Boolean): Float? {
        pinchZoom?.let {
            // While locked, the pinch is not ended and pinching stays true.
            if (it.locked) return@finishScale null
        }
        super.onScaleEnd(detector)
        pinchZoom?.let {
            it.pinching.set(false)
            // Silent ends neither report nor save the new size.
            if (it.currentTextSize != TextSizePrefs.load() && !silent) {
                val oldSize = TextSizePrefs.load()
                Analytics.track(Analytics.EventCategory.TEXT_ZOOM, UsageReporter().buildPinchEvent("pinch", sourceName,
                    oldSize, it.currentTextSize, PinchZoomDetector.formatPercent(oldSize),
                    PinchZoomDetector.formatPercent(it.currentTextSize)))
                TextSizePrefs.save(it.currentTextSize)
                // New over old size, for example 21 / 14 = 1.5; null when nothing was saved.
                return@finishScale it.currentTextSize / oldSize
            }
        }
        return null
    }
}
