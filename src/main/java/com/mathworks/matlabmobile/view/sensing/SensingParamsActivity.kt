/*
 * Shows and edits sensing settings: the motion sensor rate kept by LocationTracker, and the
 * microphone device and sample rate kept by AudioController. Rows of the SensingParamsBinding
 * layout get click listeners built with this activity, and the companion functions let code
 * outside the class open the private pickers. Values picked in PickerDialog come back through
 * onValueSelected, and a device chosen in ListChoiceDialog comes back through onDeviceChosen.
 * SensorViewModel LiveData changes rebuild the detail panel and the microphone row, and a
 * LocationTracker refresh event re-renders the motion rate. The micRate and motionRate fields must
 * be bound to their row views before the methods that write the rate text run, or those methods do
 * nothing.
 */
package com.mathworks.matlabmobile.view.sensing

import androidx.lifecycle.ViewModelProvider
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ui.AudioController
import app.ui.Consumable
import app.ui.DialogTags
import app.ui.ListChoiceDialog
import app.ui.LocationTracker
import app.ui.PickerDialog
import app.ui.SensingParamsBinding
import app.ui.SensingParamsClearClickListener
import app.ui.SensingParamsClickListener
import app.ui.SensingParamsStartClickListener
import app.ui.SensorViewModel
import app.ui.deviceName
import com.mathworks.matlabmobile.R
import java.text.ParseException
import kotlin.jvm.internal.Ref

class SensingParamsActivity : AppCompatActivity(),
        PickerDialog.ValueListener, ListChoiceDialog.ChoiceListener {
    /**
     * Built from the runtime class, so a subclass logs under its own simple name.
     */
    var tag: String = this::class.java.simpleName

    private lateinit var adapter: ArrayAdapter<CharSequence>
    private lateinit var binding: SensingParamsBinding
    private lateinit var sensorViewModel: SensorViewModel
    /**
     * Set to micRow.value by clearSharedData; clearType writes the microphone rate here and does
     * nothing while it is null.
     */
    private var micRate: TextView? = null
    /**
     * Set to motionRow.value in onCreate; mergeSharedData writes the motion rate here.
     */
    private var motionRate: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setHomeButtonEnabled(true)

        supportActionBar?.setTitle(R.string.action_sensing)

        binding = SensingParamsBinding.inflate(layoutInflater)
        this.setContentView(binding.root)

        // When AudioController.getInputDevices returns null, the adapter holds the single entry
        // "None".
        adapter = ArrayAdapter(this,
            android.R.layout.simple_spinner_item,
                AudioController.getInputDevices() ?: mutableListOf("None"))

        with(binding) {
            title.text.setText(R.string.sensing_title)
            // Bound before mergeSharedData so that its first call has a view to write into.
            motionRate = motionRow.value

            mergeSharedData()
            motionRow.button.setOnClickListener(SensingParamsStartClickListener(this@SensingParamsActivity))
            motionRow.label.setText(R.string.sensing_params_type_motion)
        }

        // Fills the detail panel and the microphone row before any view model value arrives.
        clearDataFrame()
        clearSharedData()

        sensorViewModel = ViewModelProvider(this).get(SensorViewModel::class.java)
        with(sensorViewModel) {
            // A new device list rebuilds both the detail panel and the microphone row, while a new
            // sample rate list only rebuilds the microphone row.
            deviceNames.observe(this@SensingParamsActivity, {
                clearDataFrame()
                clearSharedData()
            })

            sampleRates.observe(this@SensingParamsActivity, {
                clearSharedData()
            })

            selectedDeviceName.observe(this@SensingParamsActivity, {
                clearDataFrame()
                clearSharedData()
            })

            // A new microphone rate only refreshes the displayed rate text.
            micSampleRate.observe(this@SensingParamsActivity, {
                clearType()
            })
        }

        ViewModelProvider(this).get(LocationTracker.SensorStateViewModel::class.java)
                .refreshEvent.observe(this, FunctionObserver {
            // refresh only for an event that was not consumed yet
            val event = it as Consumable<*>
            if (!event.consumed) mergeSharedData()
            event.getOnlyIfUnconsumed()
        })
    }

    private fun clearDataFrame() {
        with(binding.detailPanel) {
            header.text.setText(R.string.sensing_params_type_first)

            summary.setText(R.string.sensing_params_instructions)

            // Shows the current device's name, or sets null text when there is no current device.
            deviceName.setText(AudioController.currentDevice?.let { deviceName(it.audioDeviceInfo) })
            clearButton.setOnClickListener(SensingParamsClearClickListener(this@SensingParamsActivity))
        }
    }

    private fun clearSharedData() {
        // shared data, depending on device selection
        with(binding.micRow) {
            label.setText(R.string.sensing_params_type_audio)

            micRate = value
            clearType()

            // The rates sit in a Ref holder handed to the click listener, and showMicRatePicker in
            // the companion reads it when the picker opens. With no current device or no supported
            // rates, the only choice is 0.0.
            val array = Ref.ObjectRef<Array<Double>>()
            array.element = arrayOf(0.0)
            AudioController.currentDevice?.supportedSampleRates()?.also {
                // Converts Hz to kHz for the picker, e.g. 48000 becomes 48.0.
                array.element = Array(it.size) { index -> it[index].toDouble()/1e3 }
            }

            button.setOnClickListener(SensingParamsClickListener(array, this@SensingParamsActivity))
        }
    }

    private fun mergeSharedData() {
        motionRate?.apply {
            // Truncates the rate to an integer, so 50.7 shows as "50 Hz".
            text = LocationTracker.sampleRate().toInt().let { "%d Hz".format(it) }
        }
    }

    private fun showMicRatePicker(array: Array<Double>) {
        // Preselects the current rate in kHz, the same unit as the array.
        val value = AudioController.currentSampleRate()/1e3
        PickerDialog.Factory.newInstance(array, resources
                .getString(R.string.sensing_params_type_audio), value)
                .show(supportFragmentManager, DialogTags.MIC_SAMPLE_RATE.toString())
    }

    private fun showMotionRatePicker() {
        // Offers 1.0 through 100.0, one choice per whole value.
        val array: Array<Double> = Array(100) {(it+1).toDouble()}

        PickerDialog.Factory.newInstance(array, resources
                .getString(R.string.sensing_params_type_motion), LocationTracker.sampleRate())
                .show(supportFragmentManager, DialogTags.MOTION_SENSORS_SAMPLE_RATE.toString())
    }

    private fun clearType() {
        micRate?.apply {
            AudioController.currentSampleRate().apply {
                // Here this is the rate in Hz, e.g. 48000 shows as "48.000 kHz".
                text = "%.3f kHz".format(this/1e3)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * The key is the tag the picker dialog was shown with, and it decides which setting the value
     * applies to.
     */
    override fun onValueSelected(key: String, value: Double) {
        if (key == null) return

        if (key == DialogTags.MOTION_SENSORS_SAMPLE_RATE.toString()) {
            value?.apply {
                try {
                    LocationTracker.setSampleRate(this)
                    // Re-renders the motion rate only after setSampleRate returns without
                    // throwing.
                    mergeSharedData()
                } catch (ex: ParseException) {
                    Log.e(tag, "Could not set motion sensor sample rate", ex)
                }
            }
        } else if(key == DialogTags.MIC_SAMPLE_RATE.toString()) {
            value?.apply {
                try {
                    // Converts the picked kHz value back to Hz and truncates it to Int, e.g. 48.0
                    // becomes 48000.
                    AudioController.selectSampleRate((this*1e3).toInt())
                } catch (ex: ParseException) {
                    Log.e(tag, "Could not set microphone sample rate", ex)
                }
            }
        }
    }

    /**
     * Refreshes only the device name in the detail panel after a choice is made in
     * ListChoiceDialog.
     */
    override fun onDeviceChosen() {
        binding.detailPanel.deviceName.setText(AudioController.currentDevice?.let { deviceName(it.audioDeviceInfo) })
    }

    /**
     * Static entry points that reach the private picker methods of a given activity.
     */
    companion object {
        @JvmStatic
        fun showMicrophonePicker(activity: SensingParamsActivity) {
            // Shown through the framework fragmentManager, while the rate pickers use
            // supportFragmentManager.
            ListChoiceDialog().show(activity.fragmentManager, DialogTags.MICROPHONE_SELECTION_OPTIONS_DIALOG.toString())
        }

        @JvmStatic
        fun showMotionRatePicker(activity: SensingParamsActivity) {
            activity.showMotionRatePicker()
        }

        @JvmStatic
        fun showMicRatePicker(ref: Ref.ObjectRef<Array<Double>>, activity: SensingParamsActivity) {
            // Reads ref.element when called, so it uses whatever array the holder has at that
            // moment.
            activity.showMicRatePicker(ref.element)
        }
    }
}
