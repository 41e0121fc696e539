/*
 * Sets the horizontal scroller's scrollX after a zoom, keeping the content point under the pinch
 * focus fixed.
 */
package app.ui

class ScrollXRunnable (
    private val layout: ZoomScrollLayout,
    private val focus: Float,
    private val scale: Float,
    private val startScroll: Int,
) : Runnable{

    override fun run() {
        val container = ZoomScrollLayout.getHorizontalScroller(layout)
        // E.g. focus 100, scale 2, startScroll 50: 100 * 1 + 50 * 2 = 200.
        container?.scrollX = (focus * (scale - 1f) + startScroll * scale).toInt()
    }
}
