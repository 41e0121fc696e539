/*
 * Shows a three-column setup screen whose check marks and column opacity follow the view model's
 * integer state, and opens either the system input method settings or the input method picker when
 * a column is touched. The state is recomputed whenever the window regains focus, so changes made
 * in those system screens show up on return. When the screen finishes, a keyboard type is reported
 * to analytics in some cases.
 */
package com.mathworks.matlabmobile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.ui.Analytics
import app.ui.InputMethodViewModel
import app.ui.InputViewModelFactory
import app.ui.NavigationHelper
import app.ui.ThreeColumnBinding
import app.ui.UsageReporter

class IMESetupActivity : AppCompatActivity() {

    private lateinit var binding: ThreeColumnBinding

    /**
     * Lazy, so first read happens in onCreate's observe call after inputMethodManager is assigned;
     * an earlier read would throw because the factory captures the lateinit field.
     */
    private val viewModel: InputMethodViewModel by lazy {
        ViewModelProvider(this, InputViewModelFactory(inputMethodManager, application))[InputMethodViewModel::class.java]
    }

    private lateinit var inputMethodManager: InputMethodManager

    companion object {
        @JvmStatic
        fun showImePicker(activity: IMESetupActivity): Boolean {
            val viewModel = activity.viewModel
            // When the state is 1 the picker is not shown. Returning false leaves the touch event
            // unconsumed.
            if (viewModel.state.value != 1) {
                viewModel.inputMethodManager.showInputMethodPicker()
            }
            return false
        }

        @JvmStatic
        fun openImeSettings(activity: IMESetupActivity): Boolean {
            val intent = Intent()
            intent.action = Settings.ACTION_INPUT_METHOD_SETTINGS
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            // Starting only a resolvable intent avoids ActivityNotFoundException on devices
            // without this settings screen.
            if ( NavigationHelper.canResolveIntent(activity, intent) ) {
                activity.startActivity(intent)
            }
            return false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        if (supportActionBar != null) {
            supportActionBar!!.title = resources.getString(R.string.activity_ime_setting)
        }

        binding = ThreeColumnBinding.inflate(layoutInflater)
        setContentView(binding.root)

        inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // Worked cases: state 1 leaves both items unchecked, center full opacity, right half;
        // state 3 checks both items, center half, right full.
        viewModel.state.observe(this) {
            binding.leftItem.isChecked = it != 1
            binding.rightItem.isChecked = it == 3
            binding.centerColumn.alpha = resources.getFraction(if (it == 1) R.fraction.full_opacity else R.fraction.half_opacity, 1, 1)
            binding.rightColumn.alpha = resources.getFraction(if (it != 1) R.fraction.full_opacity else R.fraction.half_opacity, 1, 1)
        }

        binding.centerColumn.setOnTouchListener { _, _ -> openImeSettings(this) }

        binding.rightColumn.setOnTouchListener { _, _ -> showImePicker(this) }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Focus returns after the settings screen or picker closes, so this refreshes the
            // state and the observer redraws.
            viewModel.state.value = viewModel.currentState()
            viewModel.state.value
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }

    override fun onPause() {
        super.onPause()

        // A plain pause, such as opening system settings, reports nothing; only finishing does.
        if ( !isFinishing ) {
            return
        }

        val keyboardType = viewModel.state.value

        // Reports only when isActive and state 3 disagree: inactive with state 3 gives
        // MATLAB_KEYBOARD, active with any other state gives SYSTEM_KEYBOARD.
        if ( !viewModel.isActive && keyboardType != 3 ) {
            return
        }

        if (viewModel.isActive && keyboardType == 3 ) {
            return
        }

        val keyboardTypeStr = if ( keyboardType == 3) {
            UsageReporter.KeyboardType.MATLAB_KEYBOARD.toString()
        } else {
            UsageReporter.KeyboardType.SYSTEM_KEYBOARD.toString()
        }

        Analytics.report(Analytics.EventCategory.MATLAB_KEYBOARD_TYPE,
                UsageReporter.exportResult(null, null, keyboardTypeStr, null))
    }
}
