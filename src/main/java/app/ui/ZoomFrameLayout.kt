/*
 * A frame layout that turns two-finger pinches into zoom events and applies a monospace asset font
 * to one child text view. Each touch goes through onTouchEvent, which ends an active pinch when a
 * finger lifts or the gesture is cancelled, and otherwise feeds both the ScaleGestureDetector and
 * the PinchZoomDetector. onInterceptTouchEvent reuses onTouchEvent, so a pinch is taken away from
 * the children. The pinching flag on the PinchZoomDetector is the state shared with the listener,
 * and setFontSizeViewModel connects that detector to both.
 */
package app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.FrameLayout
import android.widget.TextView

class ZoomFrameLayout : FrameLayout {
    private lateinit var typeface: Typeface
    private var pinchZoomDetector: PinchZoomDetector? = null
    private lateinit var scaleDetector: ScaleGestureDetector
    private lateinit var gestureListener: ZoomGestureListener

    constructor(context: Context) : super(context) {
        setup(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setup(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        setup(context)
    }

    private fun setup(context: Context) {
        val listener =
            ZoomGestureListener(
                UsageReporter.AppScreen.LIVE_EDITOR.toString()
            )
        gestureListener = listener
        scaleDetector = ScaleGestureDetector(context, listener)
        // With quick scale off, only two-finger pinches scale, not double-tap-and-drag.
        scaleDetector?.isQuickScaleEnabled = false
        typeface = Typeface.createFromAsset(context.assets, "fonts/VeraMono.ttf")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The !! throws if no TextView with this id is a descendant, so the layout must contain
        // one.
        findViewById<TextView>(2131427656)!!.typeface = typeface
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        var z = true
        // Masked actions: 0 down and 5 pointer down take focus. 1 up, 3 cancel and 6 pointer up
        // end a pinch in progress, passing whether it was cancelled, and consume the event without
        // feeding the detectors.
        when (motionEvent.action and 255) {
            0, 5 -> if (findFocus() == null) {
                requestFocus()
            }
            3, 1, 6 -> if (pinchZoomDetector?.pinching == true) {
                pinchZoomDetector?.pinching = false
                gestureListener?.finishScale(scaleDetector, motionEvent.action and 255 == 3)
                return true
            }
            else ->
                Unit
        }

        scaleDetector?.onTouchEvent(motionEvent)
        if (pinchZoomDetector?.onTouchEvent(motionEvent) != true) {
            z = false
        }

        // While a scale is in progress the pinch is flagged, so the next up or cancel finishes it.
        if (scaleDetector?.isInProgress == true) {
            pinchZoomDetector?.pinching = true
            return true
        } else if (z) {
            return true
        } else{
            return false}
    }

    override fun onInterceptTouchEvent(motionEvent: MotionEvent): Boolean {
        return if (onTouchEvent(motionEvent)) true else super.onInterceptTouchEvent(motionEvent)
    }

    fun setFontSizeViewModel(pinchZoomDetector: PinchZoomDetector?) {
        this.pinchZoomDetector = pinchZoomDetector
        gestureListener.pinchZoom = this.pinchZoomDetector
    }
}
