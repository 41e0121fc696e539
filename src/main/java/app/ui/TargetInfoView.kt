package app.ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A full-size overlay with an icon placed at the target point and an info box beside it or
 * spanning the width.
 */
class TargetInfoView : RootLayout {
    private var actionButton: ActionButton? = null
    private var iconView: ImageView? = null
    private var infoLayout: LinearLayout? = null
    private var overlay: View? = null
    private var subtitleView: TextView? = null
    private var targetX = 0
    private var targetY = 0
    private var titleView: TextView? = null
    private val visibleRect = Rect()

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, i: Int) : super(
        context,
        attributeSet,
        i
    )

    override fun onFinishInflate() {
        super.onFinishInflate()
        overlay = findChildView(2131427480)
        iconView = findChildView(2131427486) as? ImageView
        (findChildView(2131427482) as? LinearLayout).also { infoLayout = it }
        titleView = (infoLayout?.findViewById(2131427485))
        subtitleView = (infoLayout?.findViewById(2131427484))
        actionButton = (infoLayout?.findViewById(2131427481))
        // A click listener makes the overlay clickable, so taps on it are consumed and do not
        // reach views beneath.
        overlay?.setOnClickListener(EmptyClickListener())
        overlay?.alpha = resources.getFraction(2131361794, 1, 1)
        subtitleView?.setLineSpacing(resources.getDimension(2131165284), 1.0f)
        val dimensionPixelSize = resources.getDimensionPixelSize(2131165282)
        // Bottom padding is half the right padding, for example 16 right gives 8 bottom.
        infoLayout?.setPadding(0, 0, dimensionPixelSize, dimensionPixelSize / 2)
    }

    override fun onMeasure(i: Int, i2: Int) {
        val size = MeasureSpec.getSize(i)
        val size2 = MeasureSpec.getSize(i2)
        val spToPx =
            resources.getDimensionPixelSize(2131165282)
        // Int.MIN_VALUE is MeasureSpec.AT_MOST, so children may be smaller than the given size but
        // never larger.
        val makeMeasureSpec = MeasureSpec.makeMeasureSpec(size, Int.MIN_VALUE)
        val makeMeasureSpec2 = MeasureSpec.makeMeasureSpec(size2, Int.MIN_VALUE)
        iconView?.measure(makeMeasureSpec, makeMeasureSpec2)
        // shl 1 doubles the margin for both sides. Width 1080 with margin 16 gives 1048.
        val makeMeasureSpec3 = MeasureSpec.makeMeasureSpec(size - (spToPx shl 1), Int.MIN_VALUE)
        // The info box gets only the height left after the icon.
        val makeMeasureSpec4 = MeasureSpec.makeMeasureSpec(
            size2 - (iconView?.measuredHeight?:0),
            Int.MIN_VALUE
        )
        infoLayout?.measure(makeMeasureSpec3, makeMeasureSpec4)
        // This view always takes the full size it is offered.
        setMeasuredDimension(size, size2)
    }

    override fun onLayout(
        z: Boolean,
        i: Int,
        i2: Int,
        i3: Int,
        i4: Int
    ) {
        // Moves the target from global coordinates into this view's own by subtracting the visible
        // rect origin.
        getGlobalVisibleRect(visibleRect)
        val targetX = this.targetX - visibleRect.left
        val targetY = this.targetY - visibleRect.top
        val i5 = i3 - i
        // Nothing is placed until all three children were found in onFinishInflate.
        if (overlay == null || iconView == null || infoLayout == null) {
            return
        }
        overlay?.layout(0, 0, i5, i4 - i2)
        // The icon's left edge sits half a dimension left of the target.
        val i6 = targetX - resources.getDimensionPixelSize(2131165286) / 2
        val i7 = iconView!!.measuredWidth + i6
        val i8 = targetY + iconView!!.measuredHeight
        iconView?.layout(i6, targetY, i7, i8)
        // The info box goes to the right of the icon in the left half, otherwise to its left
        val dimensionPixelSize =
            resources.getDimensionPixelSize(2131165281)
        var dimensionPixelSize2 = if (targetX < i5 / 2) {
            i6 - dimensionPixelSize
        } else {
            i7 + dimensionPixelSize - infoLayout!!.measuredWidth
        }
        val i10 = targetY + resources.getDimensionPixelSize(2131165285)
        var i11 = infoLayout!!.measuredWidth + dimensionPixelSize2
        // Too wide to fit: span the full width between the margins
        if (dimensionPixelSize2 < 0 || i11 > i5) {
            dimensionPixelSize2 = resources.getDimensionPixelSize(2131165282)
            i11 = i5 - resources.getDimensionPixelSize(2131165282)
        }
        infoLayout?.layout(
            dimensionPixelSize2,
            i10,
            i11,
            i10 + infoLayout!!.measuredHeight
        )
    }

    fun setTargetLocation(i: Int, i2: Int) {
        targetX = i
        targetY = i2
    }

    /**
     * Clicks go to the button and the info box, never to this view itself.
     */
    override fun setOnClickListener(onClickListener: View.OnClickListener?) {
        actionButton?.setOnClickListener(onClickListener)
        infoLayout?.setOnClickListener(onClickListener)
    }

    fun setText(str: String?, str2: String?) {
        // The title is hidden when empty, while the subtitle is always set, even to null.
        titleView?.visibility = if (android.text.TextUtils.isEmpty(str)
        ) android.view.View.GONE
        else android.view.View.VISIBLE
        titleView?.text = str
        subtitleView?.text = str2
    }

    companion object {
        fun noOp() {}
    }
}
