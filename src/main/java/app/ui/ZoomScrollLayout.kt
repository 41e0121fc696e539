/*
 * A linear layout with the same pinch handling as ZoomFrameLayout, plus scroll correction after a
 * zoom. It holds an outer NestedScrollView and a HorizontalScrollView supplied through
 * setScrollView. When a pinch ends, ScaleListener clears focus from a text view, hides the
 * keyboard for a FilterEditText and, if the base listener returned a new scale, posts
 * ScrollYRunnable and ScrollXRunnable to move both scrollers around the pinch focus. The companion
 * accessors give the nested listener and those runnables access to the private scroll references.
 */
package app.ui

import androidx.core.widget.NestedScrollView

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

class ZoomScrollLayout : LinearLayout {
    private var scrollContainer: NestedScrollView? = null
    private var pinchZoomDetector: PinchZoomDetector? = null
    private var horizontalScroller: HorizontalScrollView? = null
    private lateinit var scaleDetector: ScaleGestureDetector
    private lateinit var typeface: Typeface
    private lateinit var gestureListener: ZoomGestureListener

    class ScaleListener(private val layout: ZoomScrollLayout, s: String) : ZoomGestureListener(s) {
        override fun finishScale(detector: ScaleGestureDetector, z: Boolean): Float? {
            // The base class returns a scale value or null; only a non-null result moves the
            // scrollers.
            val f = super.finishScale(detector, z)
            // Takes the first of two text ids found inside the horizontal scroller; if neither
            // exists, the focus and keyboard steps are skipped.
            val container = (getHorizontalScroller(layout)?.findViewById<TextView>(2131427824)
                ?: getHorizontalScroller(layout)?.findViewById<TextView>(2131427826))

            container?.clearFocus()
            container?.cancelLongPress()
            if (container is FilterEditText) {
                NavigationHelper.hideKeyboard(container.context, container.windowToken)
            }
            if (f != null) {
                val layout2 = layout
                val scale = f.toFloat()
                // The offsets are read now, before posting, so the runnables scale from the
                // pre-zoom positions; a missing scroller counts as 0.
                val scrollX = getHorizontalScroller(layout2)?.scrollX ?: 0
                val scrollY = getScrollContainer(layout2)?.scrollY ?: 0
                val focusX = detector.focusX
                val focusY = detector.focusY
                // Posting defers each scroll to a later message on the UI thread instead of
                // setting it during the gesture.
                getScrollContainer(layout2)?.post(ScrollYRunnable(layout2, focusY, scale, scrollY))
                getHorizontalScroller(layout2)?.post(ScrollXRunnable(layout2, focusX, scale, scrollX))
            }
            return f
        }
    }

    constructor(context: Context) : super(context) {
        setup(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setup(context)
    }

    constructor(context: Context, attrs: AttributeSet?, i: Int) : super(context, attrs, i) {
        setup(context)
    }

    private fun setup(context: Context) {
        val listener =
            ScaleListener(this, UsageReporter.AppScreen.EDITOR.toString())
        gestureListener = listener
        scaleDetector =
            ScaleGestureDetector(context, listener)
        scaleDetector?.isQuickScaleEnabled = false
        typeface = Typeface.createFromAsset(context.assets, "fonts/VeraMono.ttf")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The !! throws if no TextView with this id is a descendant.
        findViewById<TextView>(2131427656)!!.typeface = typeface
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        var z = true
        when (motionEvent.action and 255) {
            0, 5 -> if (findFocus() == null) {
                requestFocus()
            }
            3, 1, 6 -> if (pinchZoomDetector?.pinching == true) {
                pinchZoomDetector?.pinching = false
                gestureListener.finishScale(scaleDetector, motionEvent.action and 255 == 3)
                return true
            }
            else -> Unit
        }
        // Both detectors see every event except the pinch-ending ones handled above; a scale in
        // progress flags the pinch and consumes the event.
        scaleDetector?.onTouchEvent(motionEvent)
        if (pinchZoomDetector?.onTouchEvent(motionEvent) != true) {
            z = false
        }
        if (scaleDetector?.isInProgress == true) {
            pinchZoomDetector?.pinching = true
            return true
        } else if (z) {
            return true
        } else{
            return false
        }
    }

    override fun onInterceptTouchEvent(motionEvent: MotionEvent): Boolean {
        // Returning true here takes the gesture from the children for the rest of it.
        return if (onTouchEvent(motionEvent)) true else super.onInterceptTouchEvent(motionEvent)
    }

    fun setFontSizeViewModel(pinchZoomDetector: PinchZoomDetector?) {
        this.pinchZoomDetector = pinchZoomDetector
        gestureListener.pinchZoom = this.pinchZoomDetector
    }

    /**
     * Until this is called, or when null is passed, the posted scroll runnables find no scroller
     * and do nothing.
     */
    fun setScrollView(horizontalScrollView: HorizontalScrollView?, scrollContainer: NestedScrollView?) {
        horizontalScroller = horizontalScrollView
        this.scrollContainer = scrollContainer
    }

    companion object {
        fun getScrollContainer(zoomScrollLayout: ZoomScrollLayout): NestedScrollView? {
            return zoomScrollLayout.scrollContainer
        }

        fun getHorizontalScroller(zoomScrollLayout: ZoomScrollLayout): HorizontalScrollView? {
            return zoomScrollLayout.horizontalScroller
        }
    }
}
