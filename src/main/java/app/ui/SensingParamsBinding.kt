package app.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

/**
 * Views of the sampling settings screen (layout sensing_params): its title, the microphone panel
 * (device name and the button that picks another) and one row a rate, motion sensors and
 * microphone, whose button opens the rate picker.
 */
class SensingParamsBinding private constructor(val root: View) {
    class Title(val text: TextView)

    class RateRow(root: View) {
        val label: TextView = root.findViewById<TextView>(R.id.rate_label)!!
        val value: TextView = root.findViewById<TextView>(R.id.rate_value)!!
        val button: View = root
    }

    class DevicePanel(root: View) {
        val header = Title(root.findViewById<TextView>(R.id.device_header)!!)
        val summary: TextView = root.findViewById<TextView>(R.id.device_summary)!!
        val deviceName: TextView = root.findViewById<TextView>(R.id.device_name)!!
        val clearButton: View = root.findViewById<View>(R.id.device_choose)!!
    }

    val title = Title(root.findViewById<TextView>(R.id.params_title)!!)
    val detailPanel = DevicePanel(root.findViewById<View>(R.id.device_panel)!!)
    val motionRow = RateRow(root.findViewById<View>(R.id.motion_rate_row)!!)
    val micRow = RateRow(root.findViewById<View>(R.id.mic_rate_row)!!)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SensingParamsBinding =
            SensingParamsBinding(inflater.inflate(R.layout.sensing_params, null, false))
    }
}
