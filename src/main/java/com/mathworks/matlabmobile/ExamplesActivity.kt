/*
 * Hosts the examples screen: it builds its view from a layout checked by hand, joins the shared
 * session manager as its activity and response list provider, and opens a chosen example through
 * an OpenExampleTask. Fragments are sorted into per-interface lists as they attach, and the
 * ResponseListProvider getters hand those lists out. On a cloud target an example runs at once,
 * but only after a one-time warning is accepted; otherwise the task is handed to a reconnect from
 * the stored connection. A failed connection sends the user to login, offers a reconnect that
 * keeps the failed task in pendingTask, or shows an error. The screen finishes with RESULT_OK when
 * either observed view model posts an unconsumed event, after cleaning up the current open task.
 */
package com.mathworks.matlabmobile

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.lifecycle.ViewModelProvider
import android.view.View
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.AsyncTask
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.Observer
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.ui.ContainerBinding
import app.ui.ConnectionManager
import app.ui.DialogHelper
import app.ui.DialogTags
import app.ui.DialogTask
import app.ui.DimensionPairListener
import app.ui.ExecutionService.ExecutionState
import app.ui.ExtendedFabBinding
import app.ui.FileCommandListener
import app.ui.FileEventListener
import app.ui.MemoryLayoutListener
import app.ui.MessageDialogFragment
import app.ui.MessageDialogFragment2
import app.ui.MessageDialogFragment2.DialogActionListener
import app.ui.MobileSessionManager
import app.ui.NavigationHelper
import app.ui.OpenExampleTask
import app.ui.ParsedFileSource
import app.ui.ArrayParser
import app.ui.ArrayMetadataListener
import app.ui.ResponseListProvider
import app.ui.ResultViewModel
import app.ui.RootLayout
import app.ui.SessionStore
import app.ui.SharedDataListener
import app.ui.StatusViewModel
import app.ui.TitleRowBinding
/**
 * The activity is its own SharedDataListener and DimensionPairListener; onCreate adds it to the
 * matching lists so it gets those callbacks alongside the attached fragments.
 */
class ExamplesActivity : MatlabFragmentActivity(), ResponseListProvider, SharedDataListener, DialogActionListener, DimensionPairListener {

    private lateinit var binding: ContainerBinding

    /**
     * Each list is filled by onAttachFragment. The activity itself also sits in
     * sharedDataListeners and dimensionPairListeners.
     */
    private val memoryLayoutListeners: MutableList<MemoryLayoutListener> = ArrayList()

    private val parsedFileSources: MutableList<ParsedFileSource> = ArrayList()

    private val sharedDataListeners: MutableList<SharedDataListener> = ArrayList()

    private val fileCommandListeners: MutableList<FileCommandListener> = ArrayList()

    private val arrayParsers: MutableList<ArrayParser> = ArrayList()

    private val dimensionPairListeners: MutableList<DimensionPairListener> = ArrayList()

    private val arrayMetadataListeners: MutableList<ArrayMetadataListener> = ArrayList()

    private val fileEventListeners: MutableList<FileEventListener> = ArrayList()

    /** The task that failed for want of a connection; a reconnect from the prompt reruns it. */
    private var pendingTask: DialogTask<*, *, *>? = null

    /**
     * Any broadcast on the connecting action just refreshes the status display; the intent's
     * contents are ignored. It is registered only between onResume and onPause.
     */
    private val statusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            refreshStatus()
        }
    }

    /**
     * Reads the noConnectivity extra, taking false when it is absent, and passes it on to the
     * status text. It listens for the application's internet state action while resumed.
     */
    private val connectivityReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val noConnectivity = intent.getBooleanExtra("noConnectivity", false)
            updateStatusText(noConnectivity)
        }
    }


    /**
     * Builds the screen by hand rather than through a generated inflate call. Both the floating
     * button and the title row must be present in examples_view, and the first one found missing
     * ends creation with a NullPointerException naming its resource.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val wrappedView = layoutInflater.inflate(R.layout.examples_view, null, false)

        // Bind views
        val viewBinding: ContainerBinding
        val viewIdTitleBind = R.id.floatingButton
        // Starts on the floating button id and moves to title_row once the button is found, so the
        // exception names whichever view was actually missing.
        var missingId = viewIdTitleBind
        val headerViewBinding = ViewBindings.findChildViewById<View>(wrappedView, viewIdTitleBind)
        if (headerViewBinding != null) {
            val header = ExtendedFabBinding.bind(headerViewBinding)
            val viewIdMainGroup = R.id.title_row
            val titleRowViewBinding = ViewBindings.findChildViewById<View>(wrappedView, viewIdMainGroup)
            if (titleRowViewBinding != null) {
                val titleRow = TitleRowBinding.bind(titleRowViewBinding)
                // The inflated root is cast to RootLayout, so examples_view must have one as its
                // root element or the cast throws.
                viewBinding = ContainerBinding(wrappedView as RootLayout, header, titleRow)
                this.binding = viewBinding
                setContentView(viewBinding.root)
                supportActionBar?.setHomeButtonEnabled(true)
                supportActionBar?.setCustomView(null)

                // Listen to the connection's data
                sessionManager = MobileSessionManager.getInstance(this)
                sessionManager.activity = this
                sessionManager.responseListProvider = this
                sharedDataListeners.add(this)
                dimensionPairListeners.add(this)

                // Set up the toolbar
                setDataFrameView(viewBinding.titleRow.root)
                setStatusText(viewBinding.titleRow.mTitle)

                initHost()
                refreshStatus()

                // Finish once either view model posts an event that was not consumed yet (the
                // loading holder's first, empty event is no loading)
                ViewModelProvider(this)
                        .get(StatusViewModel::class.java)
                        .status
                        .observe(this, Observer { event ->
                            if (event?.consumed == false && event.value != null) ExamplesActivity.finishWithResult(this)
                        })
                // Unlike the status observer, this one has no value check: any unconsumed file
                // list event ends the screen.
                ViewModelProvider(this)
                        .get(ResultViewModel::class.java)
                        .files
                        .observe(this, Observer { event ->
                            if (event?.consumed == false) ExamplesActivity.finishWithResult(this)
                        })
                return
            }
            missingId = viewIdMainGroup
        }
        // Reached only when a required view was not found, since the success path returns early
        // above.
        val missingName = wrappedView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(missingName))
    }

    override fun onResume() {
        // The connectivity receiver is registered before super.onResume and the status receiver
        // after it. onPause removes both, so neither receives broadcasts while the screen is
        // paused.
        LocalBroadcastManager.getInstance(this).registerReceiver(connectivityReceiver, IntentFilter(MatlabApplication.internetStateAction))
        super.onResume()
        // On a cloud target any task kept for a reconnect is dropped, so the reconnect prompt's
        // action would connect without it.
        if ((ConnectionManager.connectionTarget == ConnectionManager.ConnectionTarget.CLOUD)) {
            pendingTask = null
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(statusReceiver, IntentFilter(ConnectionManager.connectingAction))
        refreshStatus()
    }

    override fun onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(connectivityReceiver)
        super.onPause()
    }

    @Deprecated("Deprecated in Java")
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if (fragment is MemoryLayoutListener) {
            memoryLayoutListeners.add(fragment)
        } else if (fragment is ParsedFileSource) {
            parsedFileSources.add(fragment)
        } else if (fragment is SharedDataListener) {
            sharedDataListeners.add(fragment)
        } else if (fragment is FileCommandListener) {
            fileCommandListeners.add(fragment)
        } else if (fragment is ArrayParser) {
            arrayParsers.add(fragment)
        } else if (fragment is DimensionPairListener) {
            dimensionPairListeners.add(fragment)
        } else if (fragment is ArrayMetadataListener) {
            arrayMetadataListeners.add(fragment)
        } else if (fragment is FileEventListener) {
            fileEventListeners.add(fragment)
        }
    }

    /**
     * The getters hand out the live lists rather than copies, so a caller holding one also sees
     * fragments that attach later.
     */
    override fun getMemoryLayoutListeners(): List<MemoryLayoutListener> {
        return this.memoryLayoutListeners
    }

    override fun getSharedDataListeners(): List<SharedDataListener> {
        return this.sharedDataListeners
    }

    override fun getParsedFileSources(): List<ParsedFileSource> {
        return this.parsedFileSources
    }

    override fun getFileCommandListeners(): List<FileCommandListener> {
        return this.fileCommandListeners
    }

    override fun getArrayParsers(): List<ArrayParser> {
        return this.arrayParsers
    }

    override fun getDimensionPairListeners(): List<DimensionPairListener> {
        return this.dimensionPairListeners
    }

    override fun getArrayMetadataListeners(): List<ArrayMetadataListener> {
        return this.arrayMetadataListeners
    }

    override fun getFileEventListeners(): List<FileEventListener> {
        return this.fileEventListeners
    }

    /**
     * Clears pendingTask before refreshing, so a later reconnect from the prompt runs without the
     * old task.
     */
    override fun onSharedDataEnabled(noConnectivity: Boolean) {
        pendingTask = null
        refreshStatus()
    }

    /**
     * Opens the named example. On a cloud target with the warning not yet accepted, it only shows
     * the warning (when resumed) and returns; accepting the warning in onDialogAction calls back
     * here. Otherwise it makes a serial OpenExampleTask the session's current task and either runs
     * it directly on the cloud or hands it to a reconnect from the stored connection. With no
     * stored connection and the screen resumed, it shows the matlab_unavailable message instead.
     */
    fun openExample(example: String) {
        // Check to see if we're connected to MATLAB Drive
        if ((ConnectionManager.connectionTarget == ConnectionManager.ConnectionTarget.CLOUD)) {
            // Check the shared preferences to decide whether or not to show a warning to the user
            val prefs = this.getSharedPreferences("APPLICATION_PREFS", Context.MODE_PRIVATE)
            // The flag defaults to false, so the warning appears on every cloud open until it has
            // been accepted once.
            if (!prefs.getBoolean("AcceptedExamplesMatlabDriveWarning", false)) {
                // Show the examples warning
                showMatlabDriveWarning(example)
                return
            }
        }

        val workingMsg = resources.getString(R.string.working)
        val task = OpenExampleTask(sessionManager, example, true, workingMsg, true)
        task.runSerially = true
        // The screen's current task: finishWithResult cleans it up (its Working… dialog closes).
        sessionManager.currentTask = task

        // The target is checked a second time here. On cloud, the task runs at once with no
        // connect step.
        if ((ConnectionManager.connectionTarget == ConnectionManager.ConnectionTarget.CLOUD)) {
            // If we're connected to MATLAB Drive, just execute the open example task
            sessionManager.runTask(task)
        } else {
            val info = SessionStore.connection()
            // With a stored connection, the task is passed to connect rather than run here.
            // Returning keeps the unavailable dialog from showing.
            if (info != null) {
                // Try to reconnect to MATLAB
                sessionManager.connect(info, false, task, null, null, null)
                return
            }

            // Dialogs appear only while resumed. If the screen is not resumed and no connection is
            // stored, nothing is shown and the task remains the session's current task.
            if (isResumed) {
                // There is no connection to reconnect to, just show a message
                val unavailableDialog = MessageDialogFragment.newInstance(R.string.matlab_unavailable)
                unavailableDialog.show(fragmentManager, DialogTags.NO_CONNECTIONS_DIALOG_TAG.toString())
            }
        }
    }

    /**
     * After a started activity returns, sets the session manager's activity and response list
     * provider back to this screen, as onCreate did.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Listen for data from the session
        sessionManager.activity = this
        sessionManager.responseListProvider = this
    }

    override fun onDialogAction(dialog: MessageDialogFragment2) {
        // Accepting the warning stores the flag with apply, which updates the in-memory
        // preferences at once. The openExample call below therefore passes the flag check and runs
        // the task instead of warning again.
        if (DialogTags.EXAMPLES_ML_DRIVE_WARNING.toString() == dialog.tag) {
            // Update the shared preferences so that this dialog isn't shown again
            val prefs = getSharedPreferences("APPLICATION_PREFS", Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.putBoolean("AcceptedExamplesMatlabDriveWarning", true)
            editor.apply()

            // Re-open the example
            val bundle = dialog.stateBundle
            // The name comes from the bundle that showMatlabDriveWarning stored under
            // ExampleBundleKey; without it, no example opens.
            val exampleName = bundle?.getString("ExampleBundleKey")
            if (exampleName != null) {
                openExample(exampleName)
            }
        } else if (DialogTags.DISCONNECTED_WITH_RECONNECT_DIALOG_TAG.toString() == dialog.tag) {
            // Confirming the reconnect prompt connects with the stored connection. It passes along
            // the task that onSharedDataEnabled kept, or no task if none was kept, and does
            // nothing when no connection is stored.
            val info = SessionStore.connection()
            if (info != null) {
                val task = pendingTask
                if (task != null) {
                    sessionManager.connect(info, false, task, null, null, null)
                } else {
                    sessionManager.connect(info, false, null, null, null, null)
                }
            }
        }
    }

    /**
     * Any shared data merge makes the screen ask for a connection through DialogHelper.
     */
    override fun onSharedDataMerged() {
        DialogHelper.showConnectionRequired(this)
    }

    /**
     * Runs after a connection attempt; success, or a failure with no error message, only refreshes
     * the status. For example, SecurityService.UserNotAuthorized opens login even when the screen
     * is not resumed. Any other error, while resumed, shows the reconnect prompt and keeps the
     * task if a session is stored, or otherwise shows the error text in a dialog.
     */
    override fun onSharedDataEnabled(success: Boolean, task: DialogTask<*, *, *>?) {
        refreshStatus()
        val errorId = ConnectionManager.errorMessage
        if (!success && !errorId.isNullOrEmpty()) {
            if (errorId == "SecurityService.UserNotAuthorized"
                    || errorId == "SecurityService.UserNotEntitled") {
                NavigationHelper.startLogin(this)
            } else if (isResumed) {
                val manager = fragmentManager
                if (SessionStore.hasStoredSession(this)) {
                    // Let the user decide whether to reconnect
                    pendingTask = task
                    DialogHelper.showReconnectPrompt(this)
                } else {
                    // Uses the connection's error message as the dialog text, falling back to
                    // server_disconnected when none is set.
                    val message = ConnectionManager.errorMessage ?: resources.getString(R.string.server_disconnected)
                    val notConnectedDialog = MessageDialogFragment.newInstance(message, null, false)
                    notConnectedDialog.show(manager, DialogTags.DISCONNECTED_DIALOG_TAG.toString())
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                this.finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Refreshes the status on every state report and returns true only for EVALUATING. When the
     * state is NOT_CONNECTED and the current task is an OpenExampleTask that exists but is not
     * running, that task is cleaned up.
     */
    override fun isEvaluating(state: ExecutionState): Boolean {
        refreshStatus()
        if (state == ExecutionState.NOT_CONNECTED) {
            val currentTask = sessionManager.currentTask
            // A running task is left alone, so only a pending or finished one reaches the cleanup
            // below.
            if (currentTask != null && currentTask.status != AsyncTask.Status.RUNNING) {
                val task = sessionManager.currentTask
                if (task is OpenExampleTask) {
                    task.cleanup()
                }
            }
        }
        return state == ExecutionState.EVALUATING
    }

    /** The warning declined: no example opens, and the list takes taps again. */
    override fun onDialogCancel(dialog: MessageDialogFragment2) = takeTaps()

    /**
     * Looks up the examples fragment by its container id; the safe cast makes this a no-op when
     * the fragment is missing or of another type.
     */
    private fun takeTaps() {
        (supportFragmentManager.findFragmentById(R.id.examples_fragment) as? app.ui.ExamplesFragment)?.canClick = true
    }

    /**
     * Receives the outcome of an open attempt by id. For example, "OpenExampleTimeout" maps to
     * open_example_timeout_error and "ExamplesNotSupported" to examples_not_supported, while any
     * other id gets open_example_error. "MatlabDriveWarning" instead treats text as the example
     * name and shows the warning, so accepting it reopens that example.
     */
    override fun onDimensionPair(id: String, text: String) {
        // the open attempt is over: the list takes taps again
        takeTaps()
        val messageID: Int
        if (id == "MatlabDriveWarning") {
            showMatlabDriveWarning(text)
            return
        } else if (id == "OpenExampleTimeout") {
            messageID = R.string.open_example_timeout_error
        } else if (id == "ExamplesNotSupported") {
            messageID = R.string.examples_not_supported
        } else {
            messageID = R.string.open_example_error
        }

        // While the screen is not resumed, the error dialog is skipped, but the list has already
        // been set to take taps again.
        if (isResumed) {
            val examplesErrorDialog = MessageDialogFragment.newInstance(messageID)
            examplesErrorDialog.show(fragmentManager, DialogTags.EXAMPLES_ERROR_DIALOG_TAG.toString())
        }
    }

    /**
     * Shows the warning only while resumed, storing the example name in the dialog's state bundle
     * for onDialogAction to read back.
     */
    private fun showMatlabDriveWarning(exampleName: String) {
        if (this.isResumed) {
            val bundle = Bundle()
            bundle.putString("ExampleBundleKey", exampleName)

            val firmEnough = MessageDialogFragment2.newInstanceWithResId(R.string.examples_ml_drive_warning, R.string.yes, R.string.no, bundle)
            // With cancelling turned off, back presses and outside taps do not dismiss the
            // warning, so the user has to answer it.
            firmEnough.isCancelable = false
            firmEnough.show(fragmentManager, DialogTags.EXAMPLES_ML_DRIVE_WARNING.toString())
        }
    }

    /**
     * Connects from the stored connection without a task, and does nothing when no connection is
     * stored.
     */
    fun reconnect() {
        val info = SessionStore.connection()
        if (info != null) {
            sessionManager.connect(info, false, null, null, null, null)
        }
    }

    companion object {

        /**
         * Cleans up the current task if it is an OpenExampleTask, then finishes with RESULT_OK and
         * an empty Intent. Both view model observers in onCreate end the screen here.
         */
        @JvmStatic
        fun finishWithResult(sourceActivity: ExamplesActivity) {
            val task = sourceActivity.sessionManager.currentTask
            if (task is OpenExampleTask) {
                task.cleanup()
            }

            sourceActivity.setResult(Activity.RESULT_OK, Intent())
            sourceActivity.finish()
        }
    }
}
