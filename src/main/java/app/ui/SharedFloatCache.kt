/*
 * Keeps one shared text-size holder, seeded from TextSizePrefs on first access.
 */
package app.ui

object SharedFloatCache {
    private val textSizeHolder = LiveDataHolder(TextSizePrefs.getTextSize())

    @JvmStatic
    val sharedTextSize: LiveDataHolder<Float> get() = textSizeHolder
}
