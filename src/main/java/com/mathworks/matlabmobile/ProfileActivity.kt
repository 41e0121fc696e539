/*
 * Shows the signed-in user's profile as two screens that share one layout: an account screen with
 * name, email, upgrade and forget-account entries, and a sign-out screen with support and
 * account-info links. showScreen switches between them, and screenIndex tracks which one is
 * showing. onCreate builds the view binding by hand, restores the screen and the progress overlay
 * from the saved Bundle, and points the MobileSessionManager at this activity. Upgrading runs an
 * AssociateTask through that manager, and the callbacks parseArray, onArrayReady and
 * onSharedDataEnabled respond by showing a dialog or starting a login. Forgetting the account logs
 * out on an IO coroutine, then clears local state and starts login on the main thread.
 */
package com.mathworks.matlabmobile

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.DialogFragment
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.Analytics
import app.ui.ArrayParser
import app.ui.AssociateTask
import app.ui.AuthErrorListener
import androidx.activity.OnBackPressedCallback
import androidx.viewbinding.ViewBindings
import app.ui.ConnectionInfo
import app.ui.ConnectionManager
import app.ui.ConnectivityUtils
import app.ui.DialogHelper
import app.ui.DialogTags
import app.ui.DialogTask
import app.ui.DimensionDialogFragment
import app.ui.RecentFiles
import app.ui.GuestSession
import app.ui.IdentityTokenCheckRequest
import app.ui.ExtendedFabBinding
import app.ui.LoginType
import app.ui.MessageDialogFragment
import app.ui.MobileSessionManager
import app.ui.NavigationHelper
import app.ui.ProfileDeleteListener
import app.ui.ProfileDismissListener
import app.ui.ReleaseAuthCallback
import com.android.volley.toolbox.Volley
import app.ui.ResponseListProvider
import app.ui.RootLayout
import app.ui.ScrollFormBinding
import app.ui.SessionManager
import app.ui.SessionStore
import app.ui.SharedDataListener
import app.ui.DefaultConnection
import app.ui.BaseDialogFragment2
import app.ui.TextBinding
import app.ui.TwoLabelBinding2
import app.ui.UsageReporter

/**
 * Acts as its own ResponseListProvider: it adds itself to the array-parser and
 * shared-data-listener lists it hands to the session manager.
 */
class ProfileActivity : MatlabFragmentActivity(), ResponseListProvider, ArrayParser, DimensionDialogFragment.DimensionListener, SharedDataListener {

    /**
     * Assigned in onCreate, so showProgress and onSaveInstanceState must not run before it.
     */
    private lateinit var binding: ScrollFormBinding
    private var actionLabel: TextView? = null
    /**
     * Holds SCREEN_ACCOUNT or SCREEN_SIGN_OUT, is saved in onSaveInstanceState and is read by the
     * up button and updateAccountInfo.
     */
    private var screenIndex = 0
    private var forgetAccountView: TextView? = null
    private var userView: TextView? = null
    private var signOutLayout: LinearLayout? = null
    private var supportView: TextView? = null
    private var emailView: TextView? = null
    private var upgradeView: TextView? = null
    private val arrayParsers: MutableList<ArrayParser> = mutableListOf()
    private val sharedDataListeners: MutableList<SharedDataListener> = mutableListOf()
    /**
     * Starts disabled, and showScreen enables it only on the sign-out screen. Back from sign-out
     * therefore returns to the account screen, while back from the account screen keeps the
     * default behaviour.
     */
    private val backPressEvent = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            showScreen(SCREEN_ACCOUNT)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every child view is looked up by id in bindViews, and a missing one throws there.
        binding = bindViews(layoutInflater.inflate(2131624087, null, false))
        onBackPressedDispatcher.addCallback(this as LifecycleOwner, backPressEvent)
        // Falls back to the account screen when there is no saved state or no saved index.
        val screenIndexValue = savedInstanceState?.getInt(SCREEN_INDEX_KEY, SCREEN_ACCOUNT) ?: SCREEN_ACCOUNT
        // Reads the footer visibility written in onSaveInstanceState. With no Bundle the overlay
        // stays hidden.
        val progressBarVisibility = savedInstanceState?.getInt(KEY_PROGRESS_BAR_VISIBILITY)
                ?: View.GONE
        setContentView(binding.root)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        // Reshowing the overlay after a recreation keeps the screen dimmed and the up arrow
        // hidden, as before.
        if (progressBarVisibility == View.VISIBLE) {
            showProgress()
        }
        // The name and email rows are display-only: they are not clickable and carry a leading
        // icon.
        userView = binding.fifthText.textView.apply {
            isClickable = false
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_person_24dp, 0, 0, 0)
        }
        emailView = binding.secondText.textView.apply {
            isClickable = false
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_email_24dp, 0, 0, 0)
        }
        upgradeView = binding.sixthText.textView.apply { text = getString(R.string.upgrade) }
        forgetAccountView = binding.thirdText.textView.apply { text = getString(R.string.forget_this_account) }
        actionLabel = binding.firstText.textView.apply { text = getString(R.string.account) }
        supportView = binding.fourthText.textView.apply { text = getString(R.string.get_support) }
        signOutLayout = binding.labels.root
        binding.labels.label1.text = getString(R.string.account_info)
        binding.labels.label2.text = getString(R.string.sign_out)
        // Must come after the views are assigned above, because showScreen uses safe calls that
        // silently skip views that are still null.
        showScreen(screenIndexValue)
        initHost()
        arrayParsers.add(this)
        sharedDataListeners.add(this)
        // Pointing the session manager's activity and responseListProvider at this instance lets
        // session callbacks reach this screen. onResume and onActivityResult repeat this.
        sessionManager = MobileSessionManager.getInstance(this)
        sessionManager.apply {
            activity = this@ProfileActivity
            responseListProvider = this@ProfileActivity
        }
        onHostAttached()
        // The holder comes from onRetainCustomNonConfigurationInstance before a recreation. When
        // present, its task is reattached to the session.
        val holder = lastCustomNonConfigurationInstance as ConnectionHolder?
        if (holder != null) {
            (holder.connection as DialogTask<*, *, *>?)?.setManager(sessionManager)
        }
        // The extra is removed before the upgrade starts, so a later read of this intent does not
        // start it again.
        if (intent.getBooleanExtra("Upgrade", false)) {
            intent.removeExtra("Upgrade")
            upgradeAccount()
        }
    }

    /**
     * Builds the ScrollFormBinding by looking up each child by id. The argument order must match
     * the ScrollFormBinding constructor, because later code reaches these views only through that
     * binding's fields.
     */
    private fun bindViews(rootView: View): ScrollFormBinding {
        val textBinding1 = TextBinding(requireChild(rootView, 2131427380) as TextView)
        val accountInfoView = requireChild(rootView, 2131427556)
        // The account-info row is a LinearLayout whose two labels are looked up inside it rather
        // than under the root.
        val accountInfoBinding = TwoLabelBinding2(
                accountInfoView as LinearLayout,
                requireChild(accountInfoView, 2131427711) as TextView,
                requireChild(accountInfoView, 2131427717) as TextView)
        val textBinding2 = TextBinding(requireChild(rootView, 2131427606) as TextView)
        val includeBinding = ExtendedFabBinding.bind(requireChild(rootView, 2131427631))
        val textBinding3 = TextBinding(requireChild(rootView, 2131427823) as TextView)
        val textBinding4 = TextBinding(requireChild(rootView, 2131427886) as TextView)
        val scrollView = requireChild(rootView, 2131427887) as ScrollView
        val textBinding5 = TextBinding(requireChild(rootView, 2131428021) as TextView)
        val overlayLayout = requireChild(rootView, 2131428022) as RootLayout
        val textBinding6 = TextBinding(requireChild(rootView, 2131428140) as TextView)
        return ScrollFormBinding(rootView as RootLayout, textBinding1, accountInfoBinding, textBinding2, includeBinding,
                textBinding3, textBinding4, scrollView, textBinding5, overlayLayout, textBinding6)
    }

    /**
     * findChildViewById returns null for an absent id. This turns that into a NullPointerException
     * that names the missing resource.
     */
    private fun requireChild(parent: View, id: Int): View =
            ViewBindings.findChildViewById<View>(parent, id)
                    ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

    /**
     * Shows the footer overlay, dims the form and hides the up arrow. The empty click listener
     * makes the footer consume taps, so they do not reach the rows beneath it.
     */
    private fun showProgress() {
        binding.footer.visibility = View.VISIBLE
        // With base and parent base both 1, getFraction returns the resource fraction unscaled,
        // for example 0.5 for 50%.
        val alpha = resources.getFraction(R.fraction.translucent, 1, 1)
        binding.scrollView.alpha = alpha
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(false)
        binding.footer.setOnClickListener {}
    }

    /**
     * Any value other than SCREEN_SIGN_OUT shows the account screen, so an unexpected saved index
     * falls back to it.
     */
    private fun showScreen(screen: Int) {
        if (screen == SCREEN_SIGN_OUT) {
            userView?.visibility = View.GONE
            emailView?.visibility = View.GONE
            actionLabel?.visibility = View.GONE
            upgradeView?.visibility = View.GONE
            forgetAccountView?.visibility = View.GONE
            supportView?.visibility = View.VISIBLE
            signOutLayout?.visibility = View.VISIBLE
            val actionBar = supportActionBar
            actionBar?.setTitle(R.string.account)
            screenIndex = SCREEN_SIGN_OUT
            backPressEvent.isEnabled = true
        } else {
            userView?.visibility = View.VISIBLE
            emailView?.visibility = View.VISIBLE
            actionLabel?.visibility = View.VISIBLE
            upgradeView?.visibility = View.VISIBLE
            forgetAccountView?.visibility = View.VISIBLE
            supportView?.visibility = View.GONE
            signOutLayout?.visibility = View.GONE
            val actionBar = supportActionBar
            actionBar?.setTitle(R.string.title_activity_profile)
            screenIndex = SCREEN_ACCOUNT
            // Runs after the upgrade row was made visible above, because updateAccountInfo may
            // hide it again for a licensed account.
            updateAccountInfo()
            backPressEvent.isEnabled = false
        }
    }

    public override fun onResume() {
        super.onResume()
        sessionManager.apply {
            activity = this@ProfileActivity
            responseListProvider = this@ProfileActivity
        }
    }

    /**
     * Dispatches by identity against the stored views, and a view that matches none of them is
     * ignored. Forget-account asks for confirmation through ForgetAccountDialog only when there is
     * unsaved data, and otherwise logs out at once.
     */
    fun handleClick(view: View) {
        if (view === upgradeView) {
            val usageReporter = UsageReporter.exportResult(null, null, "profile", null)
            Analytics.report(Analytics.EventCategory.TIER_UPGRADE, usageReporter)
            upgradeAccount()
        } else if (view === forgetAccountView) {
            if (getHasUnsavedData()) {
                val dialogFragment = ForgetAccountDialog.newInstance("forgetAccount")
                dialogFragment.show(fragmentManager, DialogTags.FORGET_ACCOUNT_WITH_UNSAVED_FILE_DIALOG_TAG.toString())
            } else {
                logout()
            }
        } else if (view === actionLabel) {
            showScreen(SCREEN_SIGN_OUT)
        } else if (view === supportView) {
            NavigationHelper.openUrl(this, GuestSession.supportUrl())
        } else if (view === signOutLayout) {
            NavigationHelper.openUrl(this, GuestSession.accountUrl())
        }
    }

    private fun updateAccountInfo() {
        // Joins a SessionStore lookup result and the account email with a space for the first row,
        // while the second row shows accountDomain.
        val name = "${SessionStore.lookup(arrayOf<Any>(), -1965757377, 1965757383, System.currentTimeMillis().toInt()) as String?} ${SessionStore.accountEmail()}"
        userView?.text = name
        emailView?.text = SessionStore.accountDomain()
        if (upgradeView != null) {
            // The upgrade entry is only offered on the account screen to accounts that are not licensed yet
            val visibility = if (screenIndex == SCREEN_ACCOUNT) {
                // A missing status counts as "Unknown", which is not "licensed", so the upgrade
                // entry stays visible.
                val status = SessionStore.sessionInfo().status ?: "Unknown"
                if (status == "licensed") View.GONE else View.VISIBLE
            } else View.GONE
            upgradeView?.visibility = visibility
        }
    }

    /**
     * Shows the overlay and clears the WebView cache, then does the network and session work off
     * the main thread. The local stores are cleared only in the completion handler, after the
     * account id and secret have been read and used.
     */
    private fun logout() {
        Analytics.logEvent(arrayOf<Any>(Analytics.EventCategory.LOGOUT_TIME), 964376453, -964376452, System.currentTimeMillis().toInt())
        showProgress()
        WebView(this).clearCache(true)
        CoroutineScope(Dispatchers.IO).launch {
            val info = SessionStore.lookup(arrayOf<Any>(MatlabApplication.appContext), 359038374, -359038371,
                    System.currentTimeMillis().toInt()) as DefaultConnection?
            if (info != null) {
                // The session manager is marked as loading only when the lookup finds a
                // connection.
                sessionManager.setLoading(true, null, true, false, false)
            }
            val manager = SessionManager.getInstance()
            val context = MatlabApplication.appContext
            // The account id and secret are read before ConnectivityUtils.clear and before any
            // store is cleared.
            val accountId = SessionStore.lookup(arrayOf<Any>(), 1200292821, -1200292811, System.currentTimeMillis().toInt()) as String?
            val secret = SessionStore.secret()
            ConnectivityUtils.clear(context)
            // The server logout request is sent only when both values are non-empty and neither is
            // "N/A". Otherwise the logout stays local.
            if (!accountId.isNullOrEmpty() && accountId != "N/A" && !secret.isNullOrEmpty() && secret != "N/A") {
                val callback = ReleaseAuthCallback()
                val listener = AuthErrorListener()
                val logout = GuestSession.logoutUrl(context)
                val request = IdentityTokenCheckRequest(logout, accountId, secret, callback, listener)
                // The request queue is created on first use and kept on the shared SessionManager.
                if (manager.requestTracker == null) {
                    manager.requestTracker = Volley.newRequestQueue(MatlabApplication.appContext)
                }
                manager.requestTracker.add(request)
            }
            // Reads accountId and secret from SessionStore again here, which still works because
            // SessionStore.clearAll has not run yet.
            SessionManager.getInstance().clear(MatlabApplication.appContext, SessionStore.accountId(), SessionStore.secret())
        }.invokeOnCompletion {
            // The stores and the screen change on the main thread.
            runOnUiThread {
                MatlabApplication.clearSession()
                CookieManager.getInstance().removeAllCookies(null)
                SessionStore.clearAll()
                RecentFiles.clearAll()
                NavigationHelper.startLogin(this)
            }
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        sessionManager.apply {
            activity = this@ProfileActivity
            responseListProvider = this@ProfileActivity
        }
        // Code 1 comes from the LOGIN_FOR_UPGRADE login in onSharedDataEnabled and retries the
        // upgrade. Code 2 comes from the ASSOCIATE_LICENSE login in parseArray and connects with a
        // POST_ASSOCIATE task. Other codes and cancelled results are ignored.
        when (requestCode) {
            1 -> if (resultCode == RESULT_OK) {
                upgradeAccount()
            }
            2 -> if (resultCode == RESULT_OK) {
                val connection = SessionStore.connection()
                sessionManager.setLoading(false, null, false, false, false)
                val task = AssociateTask(sessionManager, "", AssociateTask.AssociateStage.POST_ASSOCIATE)
                val connectionInfo = connection as ConnectionInfo?
                sessionManager.connect(connectionInfo, false, task, null, null, null)
            }
        }
    }

    /**
     * Both values are read back in onCreate when the activity is recreated.
     */
    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(SCREEN_INDEX_KEY, screenIndex)
        outState.putInt(KEY_PROGRESS_BAR_VISIBILITY, binding.footer.visibility)
    }

    /**
     * This screen registers only as an array parser and shared-data listener; the other lists are
     * ResponseListProvider's empty ones.
     */
    override fun getSharedDataListeners(): List<SharedDataListener> = sharedDataListeners

    /**
     * Holds only this activity, added in onCreate.
     */
    override fun getArrayParsers(): List<ArrayParser> = arrayParsers

    /**
     * The up arrow leaves the sign-out screen for the account screen and closes the activity from
     * the account screen. Other items go to the superclass.
     */
    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var result = true
        if (item.itemId == android.R.id.home) {
            if (screenIndex == SCREEN_SIGN_OUT) {
                showScreen(SCREEN_ACCOUNT)
            } else {
                finish()
            }
        } else {
            result = super.onOptionsItemSelected(item)
        }
        return result
    }

    @Deprecated("Deprecated in Java")
    override fun onRetainCustomNonConfigurationInstance(): Any {
        val mobileSession = sessionManager
        val taskHandle = mobileSession.currentTask
        taskHandle?.setManager(null)
        return ConnectionHolder(mobileSession.currentTask)
    }

    /**
     * A licensed account gets the tier-change dialog. Otherwise an ASSOCIATE_LICENSE login starts
     * with request code 2, and its result is handled in onActivityResult.
     */
    override fun parseArray() {
        val status = SessionStore.licenseStatus()
        if (status == "licensed") {
            showTierChangeDialog()
        } else {
            // The lookup result is cast to a non-null String, so a null result throws here.
            val accountId = SessionStore.lookup(arrayOf<Any>(), 1200292821, -1200292811, System.currentTimeMillis().toInt()) as String
            NavigationHelper.startLogin(this as Activity, 2, LoginType.ASSOCIATE_LICENSE, accountId)
        }
        updateAccountInfo()
    }

    /**
     * A licensed account gets the tier-change dialog. Otherwise a non-cancelable failure message
     * is shown, but only while the fragment manager has not saved its state, because showing it
     * after that point would throw.
     */
    override fun onArrayReady() {
        if ("licensed" == SessionStore.licenseStatus()) {
            showTierChangeDialog()
        } else if (!fragmentManager.isStateSaved) {
            val dialogFragment = MessageDialogFragment.newInstance(resources.getString(R.string.upgrade_failed_message), null, false)
            dialogFragment.isCancelable = false
            dialogFragment.show(fragmentManager, DialogTags.UPGRADE_FAILED_DIALOG_TAG.toString())
        }
        updateAccountInfo()
    }

    /**
     * The dialog is skipped once state is saved. The license status is written back to
     * SessionStore either way.
     */
    fun showTierChangeDialog() {
        if (!fragmentManager.isStateSaved) {
            val dialogFragment = DimensionDialogFragment()
            val bundle = Bundle()
            bundle.putInt(BaseDialogFragment2.messageNeededKey, 2)
            dialogFragment.arguments = bundle
            dialogFragment.show(fragmentManager, DialogTags.TIER_CHANGE_DIALOG_TAG.toString())
        }
        SessionStore.setLicenseStatus(SessionStore.licenseStatus())
    }

    /**
     * Called when the tier-change dialog finishes. It returns RESULT_OK to the caller and closes
     * the profile.
     */
    override fun onDialogFinished() {
        setResult(RESULT_OK, Intent())
        finish()
    }

    /**
     * While not connecting, a PRE_ASSOCIATE task is started on the stored connection, and nothing
     * happens if there is no connection. While a connection is in progress, parseArray runs
     * directly.
     */
    fun upgradeAccount() {
        if (!ConnectionManager.connecting) {
            val connection = SessionStore.connection()
            if (connection != null) {
                val task = AssociateTask(sessionManager, "", AssociateTask.AssociateStage.PRE_ASSOCIATE)
                sessionManager.connect(connection, false, task, null, null, null)
            }
        } else {
            parseArray()
        }
    }

    override fun onSharedDataEnabled(connectionEstablished: Boolean) {}
    /**
     * Acts only when the data frame was not removed and an error message is present. The two
     * authorization errors start a login with request code 1, and any other error is shown only
     * while the activity is resumed.
     */
    override fun onSharedDataEnabled(dataFrameRemoved: Boolean, task: DialogTask<*, *, *>?) {
        val errorMessage = ConnectionManager.errorMessage
        if (!dataFrameRemoved && errorMessage != null && errorMessage.isNotEmpty()) {
            if (("SecurityService.UserNotAuthorized" == errorMessage) || ("SecurityService.UserNotEntitled" == errorMessage)) {
                NavigationHelper.startLogin(this, 1, LoginType.LOGIN_FOR_UPGRADE, "")
            } else if (isResumed) {
                // errorMessage is read again, and the disconnected text is the fallback if it has
                // become null since the check.
                val message = ConnectionManager.errorMessage ?: resources.getString(R.string.disconnected_msg)
                MessageDialogFragment.newInstance(message, null, false).show(fragmentManager, DialogTags.DISCONNECTED_DIALOG_TAG.toString())
            }
        }
    }

    override fun onSharedDataMerged() {}
    fun onShowDialog() {
        DialogHelper.show(this as AppCompatActivity)
    }

    /**
     * Carries the current task across a configuration change through
     * onRetainCustomNonConfigurationInstance.
     */
    class ConnectionHolder(@JvmField val connection: Any?)

    /**
     * Confirms forgetting the account. The message is set only for the "forgetAccount" action, and
     * both buttons are handled by listener objects.
     */
    class ForgetAccountDialog : DialogFragment() {

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            super.onCreateDialog(savedInstanceState)
            val builder = AlertDialog.Builder(activity)
            val action = arguments.getString(ACTION_KEY)
            if ("forgetAccount" == action) {
                builder.setMessage(R.string.forget_account_dialog_message)
            }
            builder.apply {
                setPositiveButton(R.string.yes, ProfileDeleteListener(action, this@ForgetAccountDialog))
                setNegativeButton(android.R.string.cancel, ProfileDismissListener())
            }
            return builder.create()
        }

        /**
         * Rejects any other host, because onConfirm casts the dialog's activity to
         * ProfileActivity.
         */
        override fun onAttach(context: Context) {
            super.onAttach(context)
            if (context !is ProfileActivity) {
                throw RuntimeException(ForgetAccountDialog::class.java.name + " must attach to " + ProfileActivity::class.java.name)
            }
        }

        companion object {
            private const val ACTION_KEY = "action"

            fun newInstance(action: String?): ForgetAccountDialog {
                val dialogFragment = ForgetAccountDialog()
                val bundle = Bundle()
                bundle.putString(ACTION_KEY, action)
                dialogFragment.arguments = bundle
                return dialogFragment
            }

            @JvmStatic
            fun onConfirm(action: String?, dialog: ForgetAccountDialog) {
                if ("forgetAccount" == action) {
                    (dialog.activity as ProfileActivity).logout()
                }
            }

            @JvmStatic
            fun onCancel() {}
        }
    }

    /**
     * The saved-state keys are shared by onCreate and onSaveInstanceState, and the screen values
     * by showScreen and screenIndex.
     */
    companion object {
        private const val SCREEN_INDEX_KEY = "screenIndex"
        private const val KEY_PROGRESS_BAR_VISIBILITY = "progressBarVisibility"
        private const val SCREEN_ACCOUNT = 0
        private const val SCREEN_SIGN_OUT = 1
    }
}
