/*
 * When touch exploration is on, announces each slider value change as a zoom percentage from
 * PinchZoomDetector.zoomLevel, sent through the view held in viewRef.
 */
package app.ui

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import com.google.android.material.slider.Slider
import kotlin.jvm.internal.Ref

class AccessibilityProgressListener(private val fragment: SettingsFragment,
									private val adapter: SettingsFragment.SettingsAdapter,
									private val viewRef: Ref.ObjectRef<View>) : Slider.OnChangeListener {
  override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
    // A null fragment context gives null here, which fails the type check below, so nothing is
    // announced.
    with(fragment.context?.getSystemService(Context.ACCESSIBILITY_SERVICE)) {
      if (this is AccessibilityManager && isTouchExplorationEnabled) {
        val event = AccessibilityEvent.obtain()
        event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
        event.className = adapter.javaClass.name
        event.packageName = fragment.context!!.packageName
        event.text.clear()
        event.text.add("${PinchZoomDetector.zoomLevel(value)}%")
        // viewRef.element is read on every change, so the view may be assigned after this listener
        // is built.
        viewRef.element.parent.requestSendAccessibilityEvent(viewRef.element, event)
      }
    }
  }
}
