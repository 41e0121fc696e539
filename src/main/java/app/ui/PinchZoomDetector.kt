/*
 * Tracks two-finger touches to decide whether each move event is a pinch step. onTouchEvent
 * records pointer positions and the starting span when a finger goes down, and passes every event
 * to detectPinch. detectPinch compares each pointer's previous and current coordinates and the
 * change in distance between the pointers against stepSize. The previous-position fields and
 * lastSpan are shared state between the two methods, so events must arrive in order.
 */
package app.ui

import androidx.lifecycle.ViewModel
import android.view.MotionEvent
import kotlin.math.abs
import kotlin.math.sqrt

class PinchZoomDetector : ViewModel() {

    @JvmField
    val scaleLive = SharedFloatCache.sharedTextSize
    @JvmField
    val pinchActive = LiveDataHolder<Boolean>()
    @JvmField
    val pinchScaleLive = LiveDataHolder<Float>()
    @JvmField
    val pinchLabel = LiveDataHolder<String>()

    private var prevX0 = -1f; private var prevY0 = -1f
    private var prevX1 = -1f; private var prevY1 = -1f
    var scale = 0f
    @JvmField
    var pinching = false
    /**
     * While true, the end of a pinch is ignored and the pinch goes on (ZoomGestureListener).
     */
    var locked = false
    var baseStep = 0.0
    var stepSize = 0.0
    private var lastSpan = 0f

    /**
     * These are ratios of 14, about 0.571 and 1.429.
     */
    val scaleMin = 8f / 14f
    val scaleMax = 20f / 14f

    companion object {
        const val DEFAULT_TEXT_SIZE = 20.0f
        const val FLOAT_THRESHOLD = 0.0f
        const val SINGLE_TOUCH = 1
        const val MULTI_TOUCH = 2
        const val POINTER_INDEX_ZERO = 0
        const val POINTER_INDEX_ONE = 1

        /**
         * Truncates toward zero after subtracting 14. For example, 16.5 gives 2 and so 120, 14
         * gives 100, and 12.5 gives -1 and so 90.
         */
        fun zoomLevel(scale: Float): Int = ((scale - 14f).toInt()) * 10 + 100
    }

    /**
     * Acts only on a masked action of 2 (ACTION_MOVE) with exactly two pointers. The previous
     * positions are overwritten before the test, so each call compares against the last move. A
     * product of zero also passes, so a pointer that is still on an axis counts as a pinch.
     */
    private fun detectPinch(event: MotionEvent): Boolean {
        val action = event.action and 255
        val pointerCount = event.pointerCount

        if (action == 2 && pointerCount == MULTI_TOUCH) {
            try {
                val span = calculateSpan(event)
                val pt1x0 = prevX0; val pt1x1 = event.getX(POINTER_INDEX_ZERO)
                val pt1y0 = prevY0; val pt1y1 = event.getY(POINTER_INDEX_ZERO)
                val pt2x0 = prevX1; val pt2x1 = event.getX(POINTER_INDEX_ONE)
                val pt2y0 = prevY1; val pt2y1 = event.getY(POINTER_INDEX_ONE)

                prevX0 = event.getX(POINTER_INDEX_ZERO); prevY0 = event.getY(POINTER_INDEX_ZERO)
                prevX1 = event.getX(POINTER_INDEX_ONE); prevY1 = event.getY(POINTER_INDEX_ONE)

                // A pinch needs the two pointers to move in opposite directions on both axes.
                if (abs(span - lastSpan) > stepSize
                    && (pt1y0 - pt1y1) * (pt2y0 - pt2y1) <= FLOAT_THRESHOLD
                    && (pt1x0 - pt1x1) * (pt2x0 - pt2x1) <= FLOAT_THRESHOLD) {
                    // After the first accepted step, the threshold doubles; for example, a
                    // baseStep of 10 becomes 20 and stays so until the next down event resets it.
                    if (stepSize == baseStep) stepSize = baseStep + baseStep
                    lastSpan = span
                    return true
                }
                // lastSpan is updated even when the step is rejected, so the threshold applies
                // between consecutive moves and does not accumulate.
                lastSpan = span
            } catch (_: IllegalArgumentException) {}
        }
        return false
    }

    /**
     * Gives the distance between the two pointers; for example, (0,0) and (30,40) give 50. It
     * returns 0 for any other pointer count or an invalid index.
     */
    private fun calculateSpan(event: MotionEvent): Float {
        var span = 0.0f
        if (event.pointerCount == MULTI_TOUCH) {
            try {
                val x = event.getX(POINTER_INDEX_ZERO) - event.getX(POINTER_INDEX_ONE)
                val y = event.getY(POINTER_INDEX_ZERO) - event.getY(POINTER_INDEX_ONE)
                span = sqrt(x * x + y * y)
            } catch (_: IllegalArgumentException) {}
        }
        return span
    }

    /**
     * Masking with 255 keeps the action code. Both ACTION_DOWN and 5 (ACTION_POINTER_DOWN) reset
     * stepSize and lastSpan. A second finger also stores pointer 1's position and the starting
     * span, so the first move measures from there.
     */
    fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.action and 255
        val pointerCount = event.pointerCount

        if (action == MotionEvent.ACTION_DOWN || action == 5) {
            stepSize = baseStep
            lastSpan = 0.0f

            if (pointerCount == SINGLE_TOUCH) {
                try {
                    prevX0 = event.getX(POINTER_INDEX_ZERO)
                    prevY0 = event.getY(POINTER_INDEX_ZERO)
                } catch (_: IllegalArgumentException) {}
            }

            if (pointerCount == MULTI_TOUCH) {
                try {
                    prevX1 = event.getX(POINTER_INDEX_ONE)
                    prevY1 = event.getY(POINTER_INDEX_ONE)
                } catch (_: IllegalArgumentException) {}
                lastSpan = calculateSpan(event)
            }
        }

        return detectPinch(event)
    }

    /**
     * Stored text size over 20, so 25 gives 1.25.
     */
    var textScale: Float = TextSizePrefs.getTextSize() / DEFAULT_TEXT_SIZE
}
