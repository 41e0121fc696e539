/*
 * Hosts a remote Live Editor page in a WebView and keeps the app's menu, progress and save state
 * in step with messages the page sends back. onCreate reads the bundle, builds the WebView and
 * loads the editor page with a 30 s watchdog. The page then calls postMessage, which drives the
 * sequence RTC_LOADED, message service start, document load and CONTENT_LOADED, and later the run,
 * undo/redo and save events. Flags such as serviceRunning, isRunning, contentLoaded and needsSave
 * are written on the UI thread from those messages. updateMenuItems, the auto-save timer and
 * MenuCallbacks read them. All JavaScript sent back goes through evaluate, and cleanUp releases
 * the timers and WebView on load failure or destroy.
 */
package app.ui

import com.google.gson.JsonParser

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.mathworks.matlabmobile.MatlabActivity
import com.mathworks.matlabmobile.MatlabApplication
import com.mathworks.matlabmobile.MatlabFragmentActivity
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Base fragment that hosts the Live Editor in a [WebView].
 */
abstract class LiveScriptFragment: BaseFragment(), KeyboardStateCallbacks, SharedDataListener {

    /**
     * One-shot load watchdog, started with the page load and cancelled by CONTENT_LOADED or
     * cleanUp.
     */
    private var rtcTimer: Timer? = null
    /**
     * Repeating save timer created by startAutoSave for writable documents; its task runs on the
     * timer's own thread.
     */
    private var autoSaveTimer: Timer? = null
    /**
     * Set on edits and after runs, and cleared only by CONTENT_SAVED; auto-save, onPause and
     * onDestroy read it.
     */
    var needsSave = false
    /**
     * Created in onCreate, so it outlives the fragment's view; each onCreateView adds the same
     * instance again.
     */
    internal var webView:WebView? = null
    /**
     * The Run menu job; it is lateinit, so every cancel or check first tests isInitialized.
     */
    internal lateinit var scriptJob: Job

    /**
     * Menu
     */
    internal lateinit var runMenuItem: MenuItem
    /**
     * Undo and redo are assigned by MenuCallbacks.onCreateMenu and written directly by
     * postMessage.
     */
    internal lateinit var undoMenuItem: MenuItem
    internal lateinit var redoMenuItem: MenuItem
    private var pinchZoomDetector: PinchZoomDetector? = null // holds current zoom factor
    /**
     * Last undo/redo availability reported by the page, kept so a recreated menu or a connectivity
     * change can restore it.
     */
    internal var undoEnabled = false
    internal var redoEnabled = false

    /**
     * Guards the one-time loadMMiOS call made when the message service starts.
     */
    private var scriptLoaded = false
    internal var isRunning = false
    private var rtcLoaded = false
    internal var serviceRunning = false // true while the message service is usable
    internal var contentLoaded = false // set to true once the javascript function returns that it is done loading

    val TAG = "LiveScriptBaseFragment"
    /**
     * Name under which page script reaches postMessage; removeWebView removes the same name.
     */
    private var jsInterfaceName = "MATLABMobile"
    /**
     * -1 means no cursor position; CONTENT_LOADED moves the cursor when either value is 0 or more.
     */
    private var cursorLine: Int? = -1
    private var cursorColumn: Int? = -1

    // values for the bundle
    private var fileName: String? = ""
    /**
     * Joined to fileName by plain concatenation to form the document path used for load and save.
     */
    internal var fileLocation: String? = ""

    private var rtcId: String? = ""
    private var workerRoutingHost: String? = ""
    /**
     * Anything but an explicit true makes the editor read-only and turns off saving and auto-save.
     */
    private var writable: Boolean? = true
    /** Whether the WebView user agent reports a mobile device. */
    internal var isMobile: Boolean = true
    /**
     * Its readOnly value drives the edit icon in MenuCallbacks.
     */
    internal val viewModel: LiveScriptViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a MatlabActivity; any other context fails at attach time.
        if(context !is MatlabActivity) {
            throw ClassCastException("$context must be MatlabActivity")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // A throwaway WebView is built only to read the default user agent; isMobile later sets
        // the Run item's visibility.
        context?.let {
            val wv = WebView(it)
            isMobile = wv.settings.userAgentString.lowercase().contains("mobile")
        }

        // Progress is shown at once with no text; CONTENT_LOADED, finishProgress or a load failure
        // ends it.
        ProgressStateHolder.setLiveScriptProgress(true, "")

        // Without arguments nothing can load, so progress is ended on the next pass of the main
        // loop.
        if (arguments == null) {
            // error!
            Handler(Looper.getMainLooper()).post {
                finishProgress()
            }

        } else {

            // The arguments hold all of the properties we need for setting up the Live Editor.
            rtcId = arguments?.getString("KEY_RTC_ID", "")
            fileLocation = arguments?.getString("KEY_LOCATION", "")
            fileName = arguments?.getString("KEY_NAME", "")
            // The stored default of true applies when the key is absent.
            writable = arguments?.getBoolean("KEY_WRITABLE", writable ?: true)
            viewModel.readOnly.value = writable != true
            workerRoutingHost = arguments?.getString("KEY_WORKER_ROUTING_HOST", "")
            cursorLine = arguments?.getInt("KEY_CURSOR_LINE", -1)
            cursorColumn = arguments?.getInt("KEY_CURSOR_COLUMN", -1)

            // Create and configure the WebView.
            activity?.applicationContext?.let { webView = WebView(it) }
            webView?.let { webView ->
                webView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                webView.settings.javaScriptEnabled = true
                // Exposes postMessage to page script under jsInterfaceName.
                webView.addJavascriptInterface(this@LiveScriptFragment, jsInterfaceName)
                webView.webViewClient = LiveScriptWebViewClient(this)

                // Load the URL.
                if (!listOf(rtcId, fileLocation, fileName, workerRoutingHost).any { it.isNullOrEmpty() }) {
                    // Joins the routing host with the editor page path, passing the id plus the
                    // touch, mobile and websocket flags.
                    val url =
                        "${workerRoutingHost}/toolbox/matlab/editor/application/index.html?id=${rtcId}&enableTouchMode=true&matlabMobile=true&websocket=on"
                    webView.loadUrl(url)
                    rtcTimer = Timer()
                    // Scheduled at a fixed rate, but the task cancels its own timer, so it fires
                    // once, 30 s after the load, unless CONTENT_LOADED or cleanUp cancels it
                    // first. The runnable is posted to the main thread because TimerTask runs on
                    // the timer's thread.
                    rtcTimer!!.scheduleAtFixedRate(object : TimerTask() {
                        override fun run() {
                            rtcTimer!!.cancel()
                            Handler(Looper.getMainLooper()).post(
                                FileOpenErrorRunnable(
                                    this@LiveScriptFragment
                                )
                            )
                        }
                    }, 30000, 30000)
                }
            }
        }

        // A NOT_CONNECTED execution state is handled like a shared-data switch: any run is
        // cancelled and a loaded page is stopped and told it is offline.
        ViewModelProvider(this).get(InputViewModel::class.java).state.observe(this, Observer { state ->
            if (state == ExecutionService.ExecutionState.NOT_CONNECTED) {
                onSharedDataEnabled(true, null)
            }
        }
        )

        // Zoom detector used to change the size of the editor text.
        requireActivity().apply {
            // Scoped to the activity, so the zoom factor is shared with other users of that
            // detector and survives recreation of this fragment.
            pinchZoomDetector = ViewModelProvider(this).get(PinchZoomDetector::class.java).apply {
                // Each zoom step is half the touch slop; for example, a slop of 16 px gives steps
                // of 8.0.
                val factor = ViewConfiguration.get(requireActivity()).scaledTouchSlop * 0.5
                baseStep = factor
                stepSize = factor
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, state: Bundle?): View {
        val b = OverlayPanelBinding.inflate(inflater, parent)
        // Replaces the parameters set in onCreate with FrameLayout ones to match the frame the
        // WebView joins.
        webView?.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        webView?.let {
            // Index 0 places the WebView beneath the frame's other children.
            b.frame.addView(it, 0)
        }
        b.setViewModel(pinchZoomDetector)
        val binder = b.textPanel
        pinchZoomDetector?.let { zoomId ->
            b.frame.setFontSizeViewModel(zoomId)
            binder.setViewModel(zoomId)
        }
        binder.lifecycleOwner = viewLifecycleOwner
        b.lifecycleOwner = viewLifecycleOwner
        // Each scale change is pushed to the page through applyZoom.
        pinchZoomDetector?.scaleLive?.observe(viewLifecycleOwner) {
            applyZoom()
        }
        return b.root
    }

    /**
     * The menu provider is tied to the view lifecycle and shows its items only while the fragment
     * is resumed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MenuHost)?.addMenuProvider(
            MenuCallbacks(this),
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
    }

    /**
     * Connectivity broadcasts are received only between onResume and onPause, which register and
     * remove the receiver as a pair.
     */
    override fun onResume() {
        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(connectivityReceiver,
                IntentFilter(MatlabApplication.internetStateAction))
        }
        (activity as? MatlabFragmentActivity)?.setLoading(false)
        super.onResume()
    }

    override fun onPause() {
        // Pending edits are sent to the page before leaving; the save itself completes
        // asynchronously in the page.
        if (needsSave) {
            saveDocument()
        }
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(connectivityReceiver)
        }
        super.onPause()
    }

    /**
     * Cuts the page off from postMessage and from LiveScriptWebViewClient, then takes the WebView
     * out of its parent while the fragment still has a view. The WebView itself is not destroyed
     * here.
     */
    private fun removeWebView() {
        webView?.let {
            it.removeJavascriptInterface(jsInterfaceName)
            it.webViewClient = WebViewClient() // disconnect client
            if(view != null) {
                (it.parent as? ViewGroup)?.run {
                    removeView(webView)      // ...and remove it from the view parent
                }
            }
        }
    }

    /** Release the timers and the [WebView]. */
    fun cleanUp() {
        // Timers are cancelled first so that neither can fire against a released WebView; a second
        // call finds every field null and does nothing more.
        rtcTimer?.cancel()
        rtcTimer = null
        autoSaveTimer?.cancel()
        autoSaveTimer = null
        removeWebView()
        webView = null
    }

    override fun onStart() {
        super.onStart()
        UsageReporter.setScreen(UsageReporter.AppScreen.LIVE_EDITOR)
        // After 1 s, the menu and the page are brought in line with the current network state; the
        // argument is true when the device is offline.
        CoroutineScope(Dispatchers.Main).launch {
            delay(1_000)
            applyConnectivity(!NetworkUtils.isConnected(NetworkUtils.activeNetwork()))
        }
    }

    override fun onStop() {
        super.onStop()
        UsageReporter.clearScreen(UsageReporter.AppScreen.LIVE_EDITOR)
    }

    override fun onDestroy() {
        // Captured before cleanUp clears the field.
        val wv = webView
        cleanUp()
        // A save sent from onPause may still be running in the page; that WebView is left to GC.
        if (!needsSave) wv?.destroy()
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only detaches the WebView from the old view; the object stays in webView until
        // onDestroy.
        removeWebView()
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
    }

    /**
     * Set each menu item's state/functionality from the current run state.
     *
     * @param [connected] Optional value to force enablement of the menu items. If this is
     * provided, it indicates the device online/offline state at the time of the call.
     */
    internal fun updateMenuItems(connected:Boolean?) {
        // Does nothing until a context exists and MenuCallbacks has assigned runMenuItem.
        context?.let { context ->
            if (::runMenuItem.isInitialized) {
                runMenuItem.apply {
                    // Run is enabled only when the message service is up, the session is
                    // connected, no run job is active and the network is up. A non-null argument
                    // replaces the network check, with true meaning offline, so
                    // updateMenuItems(true) always disables Run.
                    isEnabled =
                        serviceRunning && ConnectionManager.connected && !isScriptActive() && (
                                connected?.let { !it } ?: NetworkUtils.isConnected(NetworkUtils.activeNetwork())) // disable this during script execution
                    // Shows the play icon when idle, and the stop icon during a run or while the
                    // Run job is still active.
                    setIcon(ContextCompat.getDrawable(context,
                        if(!isRunning && !isScriptActive()) R.drawable.outline_play_arrow_onsurface_24
                        else R.drawable.outline_stop_circle_onsurface_24)
                    )
                }
            }
        }
    }

    /**
     * Page script calls this on a WebView background thread, so each branch that touches views or
     * fragment state hops to the UI thread; every branch yields Unit.
     */
    @JavascriptInterface
    @Suppress("UNUSED")
    fun postMessage(msg: String, data: String?) = when (msg) {
        "MESSAGE_SERVICE_STARTED" -> {
            // Load the document once, then save it if the content is already loaded.
            activity?.runOnUiThread {
                // Loads the document once per fragment, passing true as the third argument for
                // read-only. A later service start after CONTENT_LOADED saves the document and
                // re-enables the menu instead.
                if (!scriptLoaded && fileLocation != null && fileName != null) {
                    val path = "$fileLocation$fileName"
                    // The path is escaped for the single-quoted string: a'b\c becomes a\'b\\c,
                    // with backslashes doubled first so the added escapes are not doubled again.
                    val loadCommand = "window.loadMMiOS('${jsEscape(path)}', 'inline', ${writable != true})"
                    evaluate(loadCommand)
                    scriptLoaded = true
                }
                if (contentLoaded) {
                    saveDocument()
                    serviceRunning = true
                    updateMenuItems(null)
                }
            }
            Unit
        }

        "MESSAGE_SERVICE_CONNECTION_ERROR",
        "MESSAGE_SERVICE_FAILED_TO_START" -> {
            activity?.runOnUiThread {
                // A connection error or failed start cancels any pending run, disables Run and
                // asks the page to start the message service again at once.
                if (::scriptJob.isInitialized) {
                    scriptJob.cancel()
                }
                serviceRunning = false
                isRunning = false
                updateMenuItems(null)
                activity?.runOnUiThread {
                    val safeWorkerRoutingHost = workerRoutingHost
                    val safeRtcId = rtcId
                    val command = "window.startMessageService('$safeWorkerRoutingHost', '$safeRtcId')"
                    evaluate(command)
                }
            }
            Unit
        }

        "MESSAGE_SERVICE_DISCONNECTED" -> {
            // A disconnect cancels any pending run and, once content is loaded, stops page
            // execution and switches the page to offline mode.
            activity?.runOnUiThread {
                if (::scriptJob.isInitialized) {
                    scriptJob.cancel()
                }
                serviceRunning = false
                isRunning = false
                updateMenuItems(null)
                if (contentLoaded) {
                    evaluate("window.stopExecution()")
                    evaluate("window.onMatlabMobileOffline()")
                }
            }
            Unit
        }

        "MESSAGE_SERVICE_FATALLY_DISCONNECTED" -> {
            // Handled the same way as MESSAGE_SERVICE_DISCONNECTED.
            activity?.runOnUiThread {
                if (::scriptJob.isInitialized) {
                    scriptJob.cancel()
                }
                serviceRunning = false
                isRunning = false
                updateMenuItems(null)
                if (contentLoaded) {
                    evaluate("window.stopExecution()")
                    evaluate("window.onMatlabMobileOffline()")
                }
            }
            Unit
        }

        "UNDOREDO_STACK_UPDATE" -> {
            // data must hold a JSON object with UNDOABLE and REDOABLE booleans, such as
            // {"UNDOABLE":true,"REDOABLE":false}; it is parsed on the calling thread before the UI
            // hop.
            val obj = JsonParser.parseReader(data!!.reader()).asJsonObject
            val undoable = obj["UNDOABLE"].asBoolean
            val redoable = obj["REDOABLE"].asBoolean
            // Apply the updates on the UI thread.
            activity?.runOnUiThread {
                undoMenuItem.isEnabled = undoable
                redoMenuItem.isEnabled = redoable
                // Kept so that applyConnectivity and a recreated menu restore the same states.
                undoEnabled = undoMenuItem.isEnabled
                redoEnabled = redoMenuItem.isEnabled
            }
            Unit
        }

        "RTC_LOADED" -> {
            activity?.runOnUiThread {
                if (!rtcLoaded) { // guard against the multiple messages for this
                    // ensure that the state holder is displaying the right information
                    val state = ProgressStateHolder.progressStateLiveData().value
                    // Progress text is set only while a live-script request is still in progress,
                    // so a finished or different request is not overwritten.
                    if (state != null && state.inProgress) {
                        val stateHolder = ProgressStateHolder.progressStateLiveData().value
                        if (stateHolder?.requestType == ProgressStateHolder.RequestType.LIVE_SCRIPT) {
                            ProgressStateHolder.setLiveScriptProgress(
                                true,
                                resources.getString(R.string.opening_live_script, fileName)
                            )
                        }
                    }
                }
                // The handshake below is sent on every RTC_LOADED, not only the first.
                rtcLoaded = true

                // now start the service handshake
                activity?.runOnUiThread {
                    val safeWorkerRoutingHost = workerRoutingHost
                    val safeRtcId = rtcId
                    // Starts the message service for this host and id; the outcome comes back as a
                    // MESSAGE_SERVICE_* message.
                    val command = "window.startMessageService('$safeWorkerRoutingHost', '$safeRtcId')"
                    evaluate(command)
                }
            }
            Unit
        }

        "CONTENT_CHANGED" -> {
            activity?.runOnUiThread {
                // Restarting the timer moves the next auto-save to 5 s after the latest edit.
                needsSave = true
                autoSaveTimer?.cancel()
                startAutoSave()
            }
            Unit
        }

        "CONTENT_SAVED" -> {
            activity?.runOnUiThread {
                // The only place where needsSave is cleared, once the page confirms a completed
                // save.
                needsSave = false
                val eventStatus = "File updated"
                val extension = "mlx"
                val eventAction = "Success"
                Analytics.logEvent(
                    Analytics.EventCategory.FILE_UPDATE,
                    UsageReporter.exportResult(eventAction, eventStatus, "File", extension)
                )
            }
            Unit
        }

        "CONTENT_LOADED" -> {
            activity?.runOnUiThread {
                // Marks the end of opening: the watchdog is cancelled, auto-save starts and
                // progress ends.
                contentLoaded = true
                serviceRunning = true
                updateMenuItems(null)
                applyZoom()
                rtcTimer?.let { rtcTimer ->
                    rtcTimer.cancel()
                    this@LiveScriptFragment.rtcTimer = null
                }
                startAutoSave()
                ProgressStateHolder.resetLiveScriptProgress()
                if (cursorLine != null || cursorColumn != null) {
                    val line = cursorLine ?: -1
                    val col = cursorColumn ?: -1
                    if (line >= 0 || col >= 0) {
                        evaluate("window.gotoLineColumn(${line}, ${col})")
                    }
                }
                val eventStatus = "File opened"
                val extension = "mlx"
                val eventAction = "Success"
                Analytics.logEvent(
                    Analytics.EventCategory.FILE_OPEN,
                    UsageReporter.exportResult(eventAction, eventStatus, "File", extension)
                )
            }
            Unit
        }

        "RUN_STARTED" -> {
            activity?.runOnUiThread {
                // The document is saved as the run begins, whether or not it has pending edits.
                isRunning = true
                serviceRunning = true
                updateMenuItems(null)
                saveDocument()
            }
            Unit
        }

        "RUN_FINISHED" -> {
            activity?.runOnUiThread {
                isRunning = false
                updateMenuItems(null)
                // Writable files are marked dirty and saved after a run; needsSave stays set until
                // CONTENT_SAVED.
                if (writable == true) {
                    needsSave = true
                    saveDocument()
                }
            }
            Unit
        }

        "RUN_ERROR" -> {
            activity?.runOnUiThread {
                isRunning = false
                updateMenuItems(null)
                if (writable == true) {
                    needsSave = true
                    saveDocument()
                }
            }
            Unit
        }

        "SHOW_CREATE_LIVESCRIPT_DIALOG" -> {
            activity?.runOnUiThread {
                // Pending edits are saved before the new-script dialog opens.
                if (needsSave) {
                    saveDocument()
                }
                fileLocation?.let {
                    // The dialog gets fileLocation without its last character, so a location
                    // ending in a separator loses that separator.
                    FileDialogs.showNewItemDialog(
                        FileDialogs.NewItemType.LIVE_SCRIPT,
                        it.substring(0, it.length - 1),
                        "",
                        "",
                        false,
                        activity!!
                    )
                }
            }
            Unit
        }

        "RTC_RESET" -> {
            // Acknowledged with no action.
            Unit
        }

        "MESSAGE_SERVICE_ABOUT_TO_START" -> {
            Unit
        }

        else -> {
        }
    }

    // Periodically save Live Scripts that the user has modified.
    private fun startAutoSave() {
        // Read-only documents get no timer. Each call creates a new Timer, so callers cancel the
        // old one first.
        if (writable == true) {
            autoSaveTimer = Timer()
            autoSaveTimer?.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    // Runs every 5 s on the timer thread; saveDocument only queues work for the UI
                    // thread, and nothing is sent unless needsSave is set.
                    if (needsSave) {
                        saveDocument()
                    }
                }
            }, 5_000, 5_000)
        }
    }

    fun saveDocument() {
        // Nothing is saved for read-only documents.
        if (writable == true) {
            // Builds window.save with the escaped path and rtcId as an integer; a non-numeric
            // rtcId makes toInt throw.
            val script = StringBuilder()
                .append("window.save('")
                .append(jsEscape("$fileLocation$fileName"))
                .append("', '")
                .append(rtcId?.toInt())
                .append("')")
                .toString()
            evaluate(script)
        }
    }

    /** Escapes a value for use inside a single-quoted JavaScript string. */
    private fun jsEscape(value: String?): String =
        value.toString().replace("\\", "\\\\").replace("'", "\\'")

    /**
     * Used when arguments are missing and by handleLoadFailure; it does not release the WebView.
     */
    internal fun finishProgress() {
        // Tell the progress state holder that we're done.
        // And, remove any toolbar progress indicator.
        ProgressStateHolder.resetLiveScriptProgress()
        (activity as? MatlabFragmentActivity)?.setLoading(false)
    }

    /** Returns true if a script job is running. */
    internal fun isScriptActive(): Boolean =
        ::scriptJob.isInitialized && scriptJob.isActive

    /**
     * Apply the current zoom value by telling the JavaScript code in the editor
     * to update its zoom level.
     */
    private fun applyZoom() {
        // A null detector or scale falls back to 1; otherwise the zoom level is divided by 100, so
        // 150 gives window.setZoomLevel(1.5).
        val current = pinchZoomDetector?.scaleLive?.value
        val zoomPercent = (current?.let {
            PinchZoomDetector.zoomLevel(it) / 100f
        } ?: 1f)
        val command = "window.setZoomLevel($zoomPercent)"
        evaluate(command)
    }

    /**
     * connected is true when the device is offline, as both callers pass it.
     */
    private fun applyConnectivity(connected: Boolean) {
        updateMenuItems(connected)
        if (::undoMenuItem.isInitialized) {
            // Undo and redo are disabled while offline and restored from the page's last report
            // when online.
            undoMenuItem.isEnabled = !connected && undoEnabled
        }
        if (::redoMenuItem.isInitialized) {
            redoMenuItem.isEnabled = !connected && redoEnabled
        }
        val command = if (connected) "window.onMatlabMobileOffline()" else "window.onMatlabMobileOnline()"
        // The offline call is always sent; the online call only when the session is connected and
        // content has loaded, so a page that is still loading is not told it is online.
        if (connected || (ConnectionManager.connected && contentLoaded)) evaluate(command)
    }

    /** Simple helper to execute JavaScript commands. */
    internal fun evaluate(script: String) {
        // Posts to the UI thread so that timer and page threads can call it; it does nothing once
        // the activity or webView is gone, and the result is ignored.
        activity?.runOnUiThread {
            webView?.evaluateJavascript(script, null)
        }
    }

    /**
     * Handles Live Scripts that fail to open.
     */
    class LiveScriptWebViewClient(internal val liveScriptFragmentBase: LiveScriptFragment) : WebViewClient() {
        /**
         * Returning true stops every link navigation inside the page from loading; the direct
         * loadUrl in onCreate is not affected.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            return true
        }

        /** When an error is received, assume that the file failed to open. */
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            // Subresource errors, errors after the content has loaded and errors while detached
            // are ignored.
            if (request?.isForMainFrame != false && !liveScriptFragmentBase.contentLoaded && liveScriptFragmentBase.activity != null) {
                // A null request counts as main-frame; the failure handler is posted to the main
                // thread.
                Handler(Looper.getMainLooper()).post(
                    SharedDataRunnable(this)
                )
            }
        }
    }

    /** Handle network connectivity changes after the activity is resumed. */
    private val connectivityReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The extra defaults to false, so a broadcast without it is treated as connected.
            val isDisconnected = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)
            applyConnectivity(isDisconnected)
        }
    }

    /**
     * Stops any run the same way a service disconnect does; isForeground and task are not used.
     */
    override fun onSharedDataEnabled(isForeground: Boolean, task: DialogTask<*, *, *>?) {
        if (::scriptJob.isInitialized) {
            scriptJob.cancel()
        }
        serviceRunning = false
        isRunning = false
        updateMenuItems(null)
        if (contentLoaded) {
            evaluate("window.stopExecution()")
            evaluate("window.onMatlabMobileOffline()")
        }
    }

    override fun onSharedDataEnabled(isConnected: Boolean) {}

    override fun onSharedDataMerged() {}

    override fun onHidden() {}

    override fun onReset() {}

    /**
     * Only cancels the run job; the flags and the menu are left unchanged.
     */
    fun onCancelled() {
        if (::scriptJob.isInitialized) {
            scriptJob.cancel()
        }
    }

    companion object {
        /**
         * The live script did not open (a page error before the content loaded, or the 30 s
         * watchdog): the WebView and timers are released, progress ends, the user is told, and the
         * editor pane is closed.
         */
        fun handleLoadFailure(fragment: LiveScriptFragment) {
            // Resources are released before the activity is checked, so they are freed even when
            // no suitable host remains.
            fragment.cleanUp()
            fragment.finishProgress()
            // Without a MatlabFragmentActivity host, no dialog is shown and the fragment stays
            // attached.
            val activity = fragment.activity as? MatlabFragmentActivity ?: return
            activity.showErrorDialog(activity.getString(R.string.generic_file_error),
                activity.getString(R.string.live_script_open_failed), true)
            val fm = fragment.parentFragmentManager
            // Removal is skipped once state is saved, because commit would then throw.
            if (!fm.isStateSaved) {
                fm.beginTransaction().remove(fragment).commit()
            }
        }
    }
}
