/*
 * Lays out a highlight overlay that puts an icon at a target point and, next to it, an info box
 * with a title, a subtitle and an action button. onFinishInflate finds the overlay, icon and info
 * box children by resource id and styles them. onMeasure sizes the icon first and gives the info
 * box the room left below it. onLayout turns the stored target point into local coordinates and
 * places the children around it. Click listeners set on this view are passed on to the button and
 * the info box.
 */
package app.ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class TargetInfoView : RootLayout {
    private var actionButton: ActionButton? = null
    private var iconView: ImageView? = null
    private var infoLayout: LinearLayout? = null
    private var overlay: View? = null
    private var subtitleView: TextView? = null
    /**
     * Target point as given to setTargetLocation, in the same space as getGlobalVisibleRect;
     * onLayout subtracts this view's visible left and top to make it local.
     */
    private var targetX = 0
    private var targetY = 0
    private var titleView: TextView? = null
    private val visibleRect = Rect()

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    override fun onFinishInflate() {
        super.onFinishInflate()
        overlay = findChildView(2131427480)
        iconView = findChildView(2131427486) as? ImageView
        (findChildView(2131427482) as? LinearLayout).also { infoLayout = it }
        titleView = (infoLayout?.findViewById(2131427485))
        subtitleView = (infoLayout?.findViewById(2131427484))
        actionButton = (infoLayout?.findViewById(2131427481))
        // Setting a listener makes the overlay clickable, so taps on it are handled by the overlay
        // itself.
        overlay?.setOnClickListener(EmptyClickListener())
        overlay?.alpha = resources.getFraction(2131361794, 1, 1)
        subtitleView?.setLineSpacing(resources.getDimension(2131165284), 1.0f)
        val dimensionPixelSize = resources.getDimensionPixelSize(2131165282)
        // Right padding is the full margin and bottom padding half of it, e.g. a 16 px margin
        // gives 16 and 8.
        infoLayout?.setPadding(0, 0, dimensionPixelSize, dimensionPixelSize / 2)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val margin =
            resources.getDimensionPixelSize(2131165282)
        // AT_MOST: children may be smaller than the given size but never larger.
        val iconWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST)
        val iconHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
        iconView?.measure(iconWidthSpec, iconHeightSpec)
        // The info box may use the width minus one margin on each side (shl 1 doubles it): 1080
        // wide with a 32 px margin leaves 1016.
        val infoWidthSpec = MeasureSpec.makeMeasureSpec(width - (margin shl 1), MeasureSpec.AT_MOST)
        val infoHeightSpec = MeasureSpec.makeMeasureSpec(
            height - (iconView?.measuredHeight?:0),
            MeasureSpec.AT_MOST
        )
        infoLayout?.measure(infoWidthSpec, infoHeightSpec)
        setMeasuredDimension(width, height)
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        getGlobalVisibleRect(visibleRect)
        val targetX = this.targetX - visibleRect.left
        val targetY = this.targetY - visibleRect.top
        val width = right - left
        // If any of the three children was not found, nothing is positioned.
        if (overlay == null || iconView == null || infoLayout == null) {
            return
        }
        overlay?.layout(0, 0, width, bottom - top)
        // The icon is centred on the target x using half of a fixed dimension, not its measured
        // width, and its top sits at the target y.
        val iconLeft = targetX - resources.getDimensionPixelSize(2131165286) / 2
        val iconRight = iconView!!.measuredWidth + iconLeft
        val iconBottom = targetY + iconView!!.measuredHeight
        iconView?.layout(iconLeft, targetY, iconRight, iconBottom)
        // The info box goes to the right of the icon in the left half, otherwise to its left
        val gap =
            resources.getDimensionPixelSize(2131165281)
        // E.g. width 1000, targetX 200: since 200 < 500, with iconLeft 170 and gap 10 the box
        // starts at 160.
        var infoLeft = if (targetX < width / 2) {
            iconLeft - gap
        } else {
            iconRight + gap - infoLayout!!.measuredWidth
        }
        val infoTop = targetY + resources.getDimensionPixelSize(2131165285)
        var infoRight = infoLayout!!.measuredWidth + infoLeft
        // Too wide to fit: span the full width between the margins
        if (infoLeft < 0 || infoRight > width) {
            infoLeft = resources.getDimensionPixelSize(2131165282)
            infoRight = width - resources.getDimensionPixelSize(2131165282)
        }
        infoLayout?.layout(
            infoLeft,
            infoTop,
            infoRight,
            infoTop + infoLayout!!.measuredHeight
        )
    }

    /**
     * Stores the point only and requests no layout, so it takes effect at the next layout pass.
     */
    fun setTargetLocation(x: Int, y: Int) {
        targetX = x
        targetY = y
    }

    /**
     * This view gets no listener of its own; only the action button and the info box receive it.
     */
    override fun setOnClickListener(onClickListener: View.OnClickListener?) {
        actionButton?.setOnClickListener(onClickListener)
        infoLayout?.setOnClickListener(onClickListener)
    }

    fun setText(str: String?, str2: String?) {
        // The title is hidden when null or empty; the subtitle is set as given and keeps its
        // current visibility.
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
