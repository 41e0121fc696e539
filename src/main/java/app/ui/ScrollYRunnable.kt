/*
 * Sets the vertical scroll container's scrollY after a zoom, keeping the content point under the
 * pinch focus fixed.
 */
package app.ui

class ScrollYRunnable(
    private val layout: ZoomScrollLayout,
    private val focus: Float,
    private val scale: Float,
    private val startScroll: Int,
) : Runnable{

    override fun run() {
        val container = ZoomScrollLayout.getScrollContainer(layout)
        // A null container, when no scroll view was supplied, makes this a no-op.
        container?.scrollY = (focus * (scale - 1f) + startScroll * scale).toInt()
    }
}
