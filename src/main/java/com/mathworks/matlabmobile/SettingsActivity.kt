/*
 * Settings screen that hosts a card layout and shows or hides a progress overlay as the
 * ToggleViewModel's enabled value changes. While the overlay is shown, a back-press callback is
 * enabled so back presses are consumed. Confirming the clear-history dialog runs the view model's
 * clear action in lifecycleScope. onStart reports this screen to UsageReporter, and onStop clears
 * it unless the activity is only being recreated.
 */
package com.mathworks.matlabmobile

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.activity.OnBackPressedCallback
import app.ui.CardBinding
import app.ui.DialogTags
import app.ui.MessageDialogFragment2
import app.ui.MobileSessionManager
import app.ui.ToggleViewModel
import app.ui.ToggleViewModelFactory
import app.ui.UsageReporter
import app.ui.UsageReporter.AppScreen
import app.ui.ResponseListProvider
import kotlinx.coroutines.launch

/*
 *  Activity for the settings page.
 *
 *  Shows actionbar enable home button, sets title to settings
 */
class SettingsActivity : MatlabFragmentActivity(), MessageDialogFragment2.DialogActionListener, ResponseListProvider {

    private lateinit var binding: CardBinding
    private lateinit var viewModel: ToggleViewModel
    /**
     * Created disabled. The enabled observer switches it on only while the overlay is visible, so
     * back presses are swallowed then and handled normally otherwise.
     */
    private val backPressCallback: OnBackPressedCallback = BackPressCallback()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        CardBinding.inflate(layoutInflater).apply {
            binding = this
            setContentView(binding.root)
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.title_settings_activity)
        sessionManager = MobileSessionManager.getInstance(this)

        sessionManager.activity = this
        sessionManager.responseListProvider = this

        initHost()

        val components = (application as MatlabApplication).components
        viewModel = ViewModelProvider(
            this, ToggleViewModelFactory(components.processorScope)
        )[ToggleViewModel::class.java]

        // Lifecycle-bound LiveData observer: true shows the overlay and blocks back, false hides
        // it and allows back again.
        viewModel.enabled.observe(this) { showCard ->
            if (showCard) {
                showCardContent()
                backPressCallback.isEnabled = true
            } else {
                hideCard()
                backPressCallback.isEnabled = false
            }
        }

        onHostAttached()
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    /*
     *  override on back press
     */
    class BackPressCallback : OnBackPressedCallback(false) {

        /**
         * Does nothing, which consumes the press. The dispatcher calls it only while isEnabled is
         * true.
         */
        override fun handleOnBackPressed() = Unit
    }

    /**
     * This screen supplies no response data; the list getters keep ResponseListProvider's empty
     * lists.
     */
    override fun setDataFrame() {}

    /*
     *  opt item clicked home
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action-bar up arrow finishes this activity and marks the item as handled.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /*
     *  when dialog has action
     */
    override fun onDialogAction(dialog: MessageDialogFragment2) {
        // Only the clear-history dialog's tag matches. Actions from any other dialog, or one with
        // a null tag, are ignored.
        if (DialogTags.CLEAR_HISTORY_DIALOG_TAG.toString() == dialog.tag) {
            // The suspend call runs in lifecycleScope, so it is cancelled if the activity is
            // destroyed.
            lifecycleScope.launch {
                viewModel.onClearHistoryListClicked()
            }
        }

    }

    /*
     *  on state started
     */
    override fun onStart() {
        super.onStart()
        UsageReporter.setScreen(AppScreen.SETTINGS)
    }

    /*
     *  on activity stop
     */
    override fun onStop() {
        super.onStop()

        // Skipping the clear during a configuration change keeps the screen reported, since the
        // recreated activity's onStart sets it again.
        if (!isChangingConfigurations) {
            UsageReporter.clearScreen(AppScreen.SETTINGS)
        }
    }

    /*
     *  hide the card container
     */
    private fun hideCard() {
        binding.mProgressOverlay.root.visibility = View.GONE
    }

    /*
     *  dim the scrim and show the card with its label
     */
    private fun showCardContent() {
        binding.mProgressOverlay.root.apply {
            // With base and pbase both 1, getFraction returns the raw fraction, so a 50% resource
            // yields alpha 0.5.
            alpha = resources.getFraction(R.fraction.scrim_alpha, 1, 1)
        }

        binding.mProgressOverlay.mMessage.apply {
            text = resources.getString(R.string.delete_items)
            visibility = View.VISIBLE
        }

        // The overlay is made visible only after its alpha and message are set.
        binding.mProgressOverlay.root.visibility = View.VISIBLE
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Adds a fixed key/value pair so the saved bundle always holds at least one entry.
        outState.putString(
            "WORKAROUND_FOR_BUG_19917_KEY",
            "WORKAROUND_FOR_BUG_19917_VALUE"
        )
        super.onSaveInstanceState(outState)
    }
}
