/*
 * Sizes a TextureView to a set aspect ratio. setAspectRatio stores width/height and schedules a
 * relayout, and onMeasure then shrinks the measured size to the largest rectangle of that ratio
 * that fits the offered space, using fitRect. Until a ratio is set, the view keeps the size the
 * superclass measures.
 */
package app.ui

import android.content.Context
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.TextureView
import android.view.View

class AspectTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr) {

    companion object AspectUtil {
        /**
         * The direction of the ratio is ignored: a ratio below 1 is inverted, so the result's long
         * side follows the long side of the bounds. For 4:3 in 1000x600, height 600 gives width
         * 800, which fits, so the result is 800x600; in 600x1000, width 600 gives height 800, so
         * it is 600x800.
         */
        fun fitRect(aspectRatio: Float, boundingRect: RectF): RectF {
            var ratio = aspectRatio
            val width = boundingRect.width()
            val height = boundingRect.height()
            val candidateWidth = width
            val candidateHeight = height

            if (ratio < 1) {
                ratio = 1 / ratio
            }

            var resultWidth: Float
            var resultHeight: Float

            if (width > height) {
                resultHeight = height
                resultWidth = resultHeight * ratio
                if (resultWidth > candidateWidth) {
                    // Limiting dimension: width
                    resultWidth = width
                    resultHeight = resultWidth / ratio
                }
            } else {
                resultWidth = width
                resultHeight = resultWidth * ratio
                if (resultHeight > candidateHeight) {
                    // Limiting dimension: height
                    resultHeight = height
                    resultWidth = resultHeight / ratio
                }
            }

            return RectF(0f, 0f, resultWidth, resultHeight)
        }
    }

    private var aspectRatio: Float = 0f

    fun setAspectRatio(width: Int, height: Int) {
        if (width <= 0 || height <= 0) throw IllegalArgumentException("Size cannot be negative.")
        aspectRatio = width.toFloat() / height
        // Posting to the main looper runs requestLayout on the UI thread, whichever thread calls
        // this.
        Handler(Looper.getMainLooper()).post {
            requestLayout()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Zero means no ratio has been set yet.
        if (aspectRatio == 0f) return
        // Only the width and height of this rect are used, so the x and y offset cancels out.
        val availableSize = RectF(
            x,
            y,
            x + View.MeasureSpec.getSize(widthMeasureSpec),
            y + View.MeasureSpec.getSize(heightMeasureSpec)
        )

        val targetBounds = AspectUtil.fitRect(aspectRatio, availableSize)

        setMeasuredDimension(targetBounds.width().toInt(), targetBounds.height().toInt())
    }
}
