/*
 * Labels slider values as zoom percentages and, in passing, sets the font preview's text size to
 * each value.
 */
package app.ui

import com.google.android.material.slider.LabelFormatter

class PercentLabelFormatter(private val fragment: SettingsFragment) : LabelFormatter {
  override fun getFormattedValue(value: Float): String {
    fragment.fontPreview?.let { it.textSize = value }
    return PinchZoomDetector.zoomLevel(value).toString() + "%"
  }
}
