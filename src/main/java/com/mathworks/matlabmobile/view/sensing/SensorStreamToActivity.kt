/*
 * Settings screen with two radio options that choose whether sensor data is streamed or logged.
 * Clicking an option calls a companion function that changes the streaming flag in
 * LocationTracker, unless sensing is already running; in that case it shows an error dialog and
 * leaves the flag unchanged. Both paths then call updateView. updateView reads the current flag
 * and DefaultSensorPrefs to check the matching option and choose the summary text, and it also
 * runs whenever the view model's refreshEvent fires.
 */
package com.mathworks.matlabmobile.view.sensing

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.ui.DefaultSensorPrefs
import app.ui.DialogTags
import app.ui.LocationTracker
import app.ui.MessageDialogFragment
import app.ui.RadioOptionsBinding
import app.ui.LocationTracker.SensorStateViewModel
import com.mathworks.matlabmobile.R

class SensorStreamToActivity : AppCompatActivity() {

    private lateinit var binding: RadioOptionsBinding
    lateinit var sessionViewModel: SensorStateViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = resources.getString(R.string.stream_to_stream_to)
        binding = RadioOptionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The view model is scoped to this activity, so it is kept across configuration changes
        // and its observer is tied to this activity's lifecycle.
        sessionViewModel =
            ViewModelProvider(this)[SensorStateViewModel::class.java]

        // Sensor setting changes redraw the screen; the clicks below redraw it too.
        sessionViewModel.refreshEvent.observe(this,
            { updateView() })

        // Draws the current state once at creation so the checked option matches the flag before
        // any event or click.
        updateView()
        binding.mFirstOption.setOnClickListener { stopStreaming(this) }
        binding.mSecondOption.setOnClickListener { startStreaming(this) }
    }

    /**
     * The screen is always redrawn from LocationTracker state, never from which button was
     * clicked.
     */
    private fun updateView() {
        if (LocationTracker.isStreaming()) {
            binding.mSecondOption.isChecked = true
            // Output mode 0 selects the stream_to_output summary, and any other value selects
            // stream_to_variable.
            if (DefaultSensorPrefs.getOutputMode() == 0) {
                binding.mSummaryView.text = resources.getString(R.string.stream_to_output)
            } else {
                binding.mSummaryView.text = resources.getString(R.string.stream_to_variable)
            }
        } else {
            binding.mFirstOption.isChecked = true
            binding.mSummaryView.text = resources.getString(R.string.log_to_variable)
        }
        // The detail view is shown only when the app is neither streaming nor connected.
        binding.mDetailView.visibility =
            if (LocationTracker.isStreaming() || LocationTracker.isConnected()) View.GONE else View.VISIBLE
    }

    /**
     * Up navigation closes the screen, and returning true marks every menu item as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return true
    }

    companion object {

        /**
         * Example: streaming is off and sensing is on, so the dialog is shown and the flag stays
         * false. updateView then checks the first option again, which reverses the radio selection
         * made by the click.
         */
        fun startStreaming(activity: SensorStreamToActivity) {
            if (!LocationTracker.isStreaming() && LocationTracker.isSensing()) {
                val message = activity.resources.getString(R.string.stream_to_switch_start_error)
                MessageDialogFragment.newInstance(R.string.stream_to_switch_start_error)
                    .show(activity.fragmentManager, DialogTags.STREAM_TO_SWITCH_ERROR_DIALOG_TAG.toString())
            } else {
                LocationTracker.setStreaming(true)
            }
            activity.updateView()
        }

        /**
         * Mirrors startStreaming: streaming cannot be switched off while sensing is running.
         */
        fun stopStreaming(activity: SensorStreamToActivity) {
            if (LocationTracker.isStreaming() && LocationTracker.isSensing()) {
                val message = activity.resources.getString(R.string.stream_to_switch_stop_error)
                MessageDialogFragment.newInstance(R.string.stream_to_switch_stop_error)
                    .show(activity.fragmentManager, DialogTags.STREAM_TO_SWITCH_ERROR_DIALOG_TAG.toString())
            } else {
                LocationTracker.setStreaming(false)
            }
            activity.updateView()
        }
    }
}
