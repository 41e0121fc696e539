/*
 * getItemOffsets leaves a strip below each row as tall as the divider, and onDraw paints the
 * divider into that strip between the list's left and right padding; both read [divider] on every
 * call, so a new drawable shows at the next layout and draw.
 */
package app.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws [divider] under each row of a vertical list. It starts as the theme's list divider.
 */
class DividerDecoration(context: Context) : RecyclerView.ItemDecoration() {
    var divider: Drawable = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider)).let {
        val themed = it.getDrawable(0)
        it.recycle()
        themed ?: ColorDrawable(0x1F000000)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A ColorDrawable reports an intrinsic height of -1, so the fallback gets a 1-pixel strip
        // rather than none.
        outRect.set(0, 0, 0, divider.intrinsicHeight.coerceAtLeast(1))
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val height = divider.intrinsicHeight.coerceAtLeast(1)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Adding translationY keeps the line under a row while the row slides during an
            // animation.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin +
                child.translationY.toInt()
            divider.setBounds(left, top, right, top + height)
            divider.draw(canvas)
        }
    }
}
