/*
 * Draws a horizontal level meter: a white bar with one coloured segment per level step, filled
 * from the left up to the current level. setDecibel turns a dB value into that level and schedules
 * a redraw. onMeasure sizes the segments so the range from minLevel to maxLevel spans the view
 * width.
 */
package app.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

class MicLevelBar(context: Context, attrs: AttributeSet, defStyle: Int) : View(context, attrs, defStyle) {
    private var maxLevel: Int = 0
    private val paint = Paint()
    private val fillRect = Rect(0, 0, 0, 0)
    private val segmentRect = Rect(0, 0, 0, 0)

    private val minLevel: Int = -100
    private var barLeft: Int = 0
    private var barTop: Int = 0
    private var barHeight: Int = 20
    private var segmentWidth: Int = 10
    private var level: Int = 0
    private var decibel: Double = Double.NEGATIVE_INFINITY

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(width, height)
        // With maxLevel 0 and minLevel -100 the range is 100 steps, so a 500 px wide view gets 5
        // px segments; the bar is centred vertically using the 20 px barHeight.
        segmentWidth = width / (maxLevel - minLevel)
        barTop = (height - barHeight) / 2
    }

    override fun onDraw(canvas: Canvas) {
        fillRect.left = barLeft
        fillRect.top = barTop
        fillRect.right = barLeft + width
        fillRect.bottom = barTop + barHeight
        paint.setARGB(255, 255, 255, 255)
        canvas.drawRect(fillRect, paint)
        // one segment per level step, shading from green towards red
        if (level > 0) {
            var i = 1
            while (true) {
                segmentRect.left = barLeft + segmentWidth * (i - 1)
                segmentRect.top = barTop
                segmentRect.right = segmentWidth * i
                segmentRect.bottom = barTop + barHeight
                // Colour runs from green to red across the range: step 30 of 100 gives percent
                // 0.3, so red is 76 and green is 178.
                val percent = i.toDouble() / (maxLevel - minLevel)
                paint.setARGB(255, (percent * 255.0).toInt(), ((1.0 - percent) * 255.0).toInt(), 0)
                canvas.drawRect(segmentRect, paint)
                // Stops after drawing segment number level, so level 60 draws segments 1 through
                // 60.
                if (i == level) {
                    break
                }
                i++
            }
        }
    }

    fun setDecibel(value: Double) {
        decibel = value
        width
        // Offset by minLevel, so -40 dB becomes level 60, while -100 dB or below gives a level of
        // zero or less and draws no segments.
        level = (value - minLevel).toInt()
        // postInvalidate may be called from a non-UI thread; the redraw then runs on the UI
        // thread.
        postInvalidate()
    }

    val TAG: String
        get() = "MicLevelBar"
}
