/*
 * Builds a help screen with three labelled rows, a search box and an up button, and registers
 * itself with the mobile session manager. Tapping a row logs a help analytics event and then
 * either opens a web page or starts an email. A submitted search query is turned into a search URL
 * and opened. onCreate fills the layout first and wires the session manager last, so the manager
 * is pointing at this screen before onHostAttached runs.
 */
package com.mathworks.matlabmobile

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.SearchView
import app.ui.Analytics
import app.ui.GuestSession
import app.ui.MobileSessionManager
import app.ui.NavigationHelper
import app.ui.ResponseListProvider
import app.ui.SearchBarBinding
import app.ui.UsageReporter

class HelpActivity : MatlabFragmentActivity(), SearchView.OnQueryTextListener,
    ResponseListProvider {

    private lateinit var binding: SearchBarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be inflated and set as content before its child text views and search
        // view are touched below.
        binding = SearchBarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.firstText.textView.text = getString(R.string.help_ask_community)
        binding.secondText.textView.text = getString(R.string.help_matlab_support)
        binding.thirdText.textView.text = getString(R.string.help_feedback)

        // The non-null assertions throw if the theme provides no action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle(R.string.help_title)
        binding.searchView.setOnQueryTextListener(this)
        binding.searchView.isSubmitButtonEnabled = true

        initHost()
        // Registration happens after initHost, and onHostAttached comes only once the manager
        // knows this activity and its response list provider.
        sessionManager = MobileSessionManager.getInstance(this)
        sessionManager.activity = this
        sessionManager.responseListProvider = this
        onHostAttached()
    }

    /**
     * Dispatches on the tapped view's id, so any id other than the three listed does nothing.
     */
    fun handleClick(view: View) {
        when (view.id) {
            R.id.community -> {
                Analytics.sendEvent(
                    Analytics.EventCategory.HELP,
                    UsageReporter.exportResult(null, null, "askCommunity", null)
                )
                NavigationHelper.openUrl(this, GuestSession.communityUrl())
            }
            R.id.feedback -> {
                Analytics.sendEvent(
                    Analytics.EventCategory.HELP,
                    UsageReporter.exportResult(null, null, "sendFeedback", null)
                )
                // Arguments: the activity, the recipient addresses and the mail subject
                NavigationHelper.sendEmail(
                    this@HelpActivity,
                    arrayOf("support@helpdesk.example"),
                    getString(R.string.help_udd_feedback_key)
                )
            }
            R.id.documentation -> {
                Analytics.sendEvent(
                    Analytics.EventCategory.HELP,
                    UsageReporter.exportResult(null, null, "viewDocumentation", null)
                )
                NavigationHelper.openUrl(this, GuestSession.documentationUrl())
            }
        }
    }

    /**
     * Opens the search URL built from the raw query text, then returns false so the search view's
     * own default submit handling still runs.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        NavigationHelper.openUrl(this, GuestSession.searchUrl(this@HelpActivity, query))
        return false
    }

    /**
     * Typing is ignored, and only a submitted query triggers a search.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        return false
    }

    /**
     * The up arrow closes this screen, and every other menu item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun prepareActivity() {
        // No extra preparation for this screen
    }

    companion object
}
