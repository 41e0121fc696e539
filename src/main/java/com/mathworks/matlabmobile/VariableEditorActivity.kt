/*
 * Hosts a variable editor screen: a clickable list of path entries sits above a WebView that loads
 * a given URL, and the screen closes itself when the session is no longer usable. onCreate
 * registers the activity with the shared MobileSessionManager. It then observes the view model:
 * the variable-name list controls back navigation, and any workspace load state other than READY
 * ends the screen. The WebView's progress is kept in loadState, which VariableEditorWebViewClient
 * advances through the companion accessors. Each call to finish in this class goes through the
 * override, which first closes open variables and clears the focused one.
 */
package com.mathworks.matlabmobile

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.BaseAdapter
import android.widget.ImageButton
import android.widget.ListView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ui.ArrayMetadataListener
import app.ui.ArrayParser
import app.ui.ConnectionManager
import app.ui.DialogTask
import app.ui.DimensionPairListener
import app.ui.FileCommandListener
import app.ui.FileEventListener
import app.ui.MemoryLayoutListener
import app.ui.MobileSessionManager
import app.ui.NavigationHelper
import app.ui.ParsedFileSource
import app.ui.ResponseListProvider
import app.ui.SessionViewModel2
import app.ui.SharedDataListener
import app.ui.ThemeContent
import app.ui.UsageReporter
import app.ui.WorkspaceStore
import java.util.ArrayList

/**
 * Acts as its own response list provider: it offers only itself as a shared-data listener and
 * empty lists for every other listener kind.
 */
class VariableEditorActivity : MatlabFragmentActivity(), ResponseListProvider, SharedDataListener {
    /**
     * Holds the WebView most recently passed to Title's update block so onDestroy can release it;
     * it is null until that block first runs.
     */
    private var webView: WebView? = null
    private val viewModel: SessionViewModel2 by viewModels { SessionViewModel2.factory }
    /**
     * Only NOT_STARTED lets Title start a load; the web client later moves the value to SUCCESS or
     * ERROR.
     */
    private var loadState = LoadState.NOT_STARTED

    /**
     * Nothing in this class sets RETRYING; the web client treats it like LOADING when a page
     * becomes visible.
     */
    enum class LoadState {
        NOT_STARTED, LOADING, SUCCESS, ERROR, RETRYING
    }

    /**
     * Lets VariableEditorWebViewClient, a separate class, read and write the private loadState.
     */
    companion object {
        fun getLoadState(activity: VariableEditorActivity): LoadState {
            return activity.loadState
        }

        fun setLoadState(activity: VariableEditorActivity, loadState: LoadState) {
            activity.loadState = loadState
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Draw edge to edge behind the system bars
        WindowCompat.setDecorFitsSystemWindows(window, false)

        super.onCreate(savedInstanceState)

        // Sets this activity as both the manager's activity and its response list provider, so the
        // manager obtains its listener lists from the getters below.
        sessionManager = MobileSessionManager.getInstance(this@VariableEditorActivity)
        sessionManager.activity = this
        sessionManager.responseListProvider = this

        // The observer ignores every value; it only keeps busy observed while this activity's
        // lifecycle is active.
        viewModel.busy.observe(this) { _ -> }

        setContent {
            ThemeContent(this@VariableEditorActivity)
        }

        onBackPressedDispatcher.addCallback(this, backPressEvent)

        // Enables the back callback only for two or more names, e.g. [s, s.f] enables it while [s]
        // or null disables it, so at the top level back falls through to the dispatcher's default
        // handling.
        viewModel.variableNames.observe(this) { dimensions ->
            backPressEvent.isEnabled = (dimensions?.size ?: 0) > 1
        }

        // Any workspace state other than READY, including a later drop from READY, closes the
        // editor through the overridden finish.
        viewModel.loadState.observe(this) {
            if (it != WorkspaceStore.LoadState.READY) {
                finish()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        UsageReporter.setScreen(UsageReporter.AppScreen.VARIABLE_EDITOR)
    }

    /**
     * Rebuilds the Compose content for the new configuration; loadState is kept, so Title's update
     * block does not call loadUrl again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setContent {
            ThemeContent(this@VariableEditorActivity)
        }
    }

    /**
     * Clearing the view model before super.finish applies to every exit routed here: back at the
     * top level, lost connectivity, a load state change, or a shared-data callback.
     */
    override fun finish() {
        viewModel.closeAllVariables()
        viewModel.clearFocusedVariable()
        super.finish()
    }

    /**
     * The receiver is registered only while resumed and is paired with the unregister in onPause,
     * so a connectivity broadcast sent while paused does not close the screen.
     */
    override fun onResume() {
        LocalBroadcastManager.getInstance(this@VariableEditorActivity).registerReceiver(
            noConnectivityReceiver,
            IntentFilter(MatlabApplication.internetStateAction)
        )
        super.onResume()
    }

    override fun onPause() {
        LocalBroadcastManager.getInstance(this@VariableEditorActivity).unregisterReceiver(noConnectivityReceiver)
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        // Skipped during a configuration change, because onStart sets the same screen again after
        // the restart.
        if (!isChangingConfigurations) {
            UsageReporter.clearScreen(UsageReporter.AppScreen.VARIABLE_EDITOR)
        }
    }

    override fun onDestroy() {
        // Releases the last WebView captured by Title, if there is one.
        webView?.destroy()
        super.onDestroy()
    }

    /**
     * Lays out the path list followed by the web view that shows url.
     */
    @Composable
    fun Content(url: String, rhStepTypeSet: List<String>) {
        ItemsPane(rhStepTypeSet)
        Title(url)
    }

    @Composable
    fun ItemsPane(rhStepTypeSet: List<String>) {
        val updateTrigger = remember { mutableStateOf(0L) }
        // Each run of update attaches a fresh ItemAdapter over the same rhStepTypeSet and
        // re-attaches the click listener.
        AndroidView(
            factory = { context ->
                ListView(context)
            },
            update = { listView ->
                // Reading the trigger re-runs this block when it changes
                updateTrigger.value

                listView.adapter = ItemAdapter(rhStepTypeSet)
                listView.setOnItemClickListener { _, _, position, _ ->
                    viewModel.updateFilter(rhStepTypeSet[position])
                    // Clicking sets the filter to the full entry, e.g. position 0 of [s, s.f]
                    // filters on s, and drops any focused variable; the adapter disables the last
                    // entry, so it cannot be clicked.
                    viewModel.clearFocusedVariable()
                    // Writing a new timestamp re-runs update, so the list is rebuilt after the
                    // filter changes.
                    updateTrigger.value = System.currentTimeMillis()
                }
            }
        )
    }

    @Composable
    fun Title(url: String) {
        // Resolved during composition because stringResource is a composable call and cannot run
        // inside the update callback.
        val description = stringResource(com.mathworks.matlabmobile.R.string.variable_editor_content)
        AndroidView(
            factory = { context ->
                WebView(context)
            },
            update = { view ->
                webView = view
                view.contentDescription = description
                view.webViewClient = VariableEditorWebViewClient(this)
                if (loadState == LoadState.NOT_STARTED) {
                    // Marking LOADING before loadUrl lets the web client recognise this load, and
                    // stops later update runs, such as those caused by the client re-setting
                    // content, from loading again.
                    loadState = LoadState.LOADING
                    view.loadUrl(url)
                }
            }
        )
    }

    override fun getArrayParsers(): List<ArrayParser> {
        // Returns a new empty list on each call, as do the other getters except
        // getSharedDataListeners.
        return ArrayList()
    }

    override fun getSharedDataListeners(): List<SharedDataListener> {
        // The only non-empty list: it contains just this activity.
        return arrayListOf(this)
    }

    override fun getParsedFileSources(): List<ParsedFileSource> {
        return ArrayList()
    }

    override fun getFileCommandListeners(): List<FileCommandListener> {
        return ArrayList()
    }

    override fun getMemoryLayoutListeners(): List<MemoryLayoutListener> {
        return ArrayList()
    }

    override fun getDimensionPairListeners(): List<DimensionPairListener> {
        return ArrayList()
    }

    override fun getArrayMetadataListeners(): List<ArrayMetadataListener> {
        return ArrayList()
    }

    override fun getFileEventListeners(): List<FileEventListener> {
        return ArrayList()
    }

    /**
     * When the connection failed and ConnectionManager holds one of the two authorization errors,
     * the editor is cleared and login starts without finishing; every other outcome, connected or
     * not, finishes the screen.
     */
    override fun onSharedDataEnabled(
        connected: Boolean,
        task: DialogTask<*, *, *>?
    ) {
        val errorMessage = ConnectionManager.errorMessage
        if (!connected && errorMessage?.isNotEmpty() == true) {
            // If we fail to connect AND we've recorded an error that indicates we may not be logged in, redirect to login
            val isFailure = errorMessage == "SecurityService.UserNotAuthorized" || errorMessage == "SecurityService.UserNotEntitled"
            if (isFailure) {
                // Repeats the cleanup that finish would do, because this path returns without
                // calling finish.
                viewModel.closeAllVariables()
                viewModel.clearFocusedVariable()
                NavigationHelper.startLogin(this)
                return
            }
        }
        finish()
    }

    /**
     * A shared-data merge also ends the editor.
     */
    override fun onSharedDataMerged() {
        finish()
    }

    override fun onConnectionChanged(aBoolean: Boolean) {
    }

    /**
     * Forwards to onConnectionChanged, which does nothing in this class.
     */
    override fun onSharedDataEnabled(enabled: Boolean) {
        onConnectionChanged(enabled)
    }

    /**
     * Shows each path entry as a row labelled by its last dot-separated segment, and reuses rows
     * through a ViewHolder kept in the view's tag.
     */
    inner class ItemAdapter(private val items: List<String>) : BaseAdapter() {
        override fun getCount(): Int {
            return items.size
        }

        override fun getView(position: Int, convertView: android.view.View?, parent: ViewGroup): android.view.View {
            @Suppress("NAME_SHADOWING") var convertView: android.view.View? = convertView
            val holder: ViewHolder
            // New rows are inflated once and their views cached in the tag; recycled rows read the
            // holder back, so any convertView passed in must come from this adapter.
            if (convertView == null) {
                convertView = layoutInflater.inflate(com.mathworks.matlabmobile.R.layout.item, parent, false)!!
                holder = ViewHolder()
                holder.label = convertView.findViewById<TextView>(com.mathworks.matlabmobile.R.id.item_label)!!
                holder.button = convertView.findViewById<ImageButton>(com.mathworks.matlabmobile.R.id.item_bt)!!
                convertView.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
            }

            // Shows only the text after the last dot, e.g. s.f.g appears as g; an entry without a
            // dot is shown whole.
            holder.label.text = items[position].split('.').last()

            // The last entry, which isEnabled also disables, is coloured background_level_2; all
            // earlier entries use text_secondary.
            val color = if (position == items.size - 1) com.mathworks.matlabmobile.R.color.background_level_2 else com.mathworks.matlabmobile.R.color.text_secondary
            holder.label.setTextColor(ContextCompat.getColor(this@VariableEditorActivity, color))

            // Rows never show the button; clearing the listener ensures a recycled row carries no
            // old handler.
            holder.button.visibility = android.view.View.GONE
            holder.button.setOnClickListener(null)

            return convertView
        }

        override fun isEnabled(position: Int): Boolean {
            // Disable the item at the last position
            return position != items.size - 1
        }

        override fun getItem(position: Int): Any {
            return items[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        inner class ViewHolder {
            lateinit var label: TextView
            lateinit var button: ImageButton
        }
    }

    /**
     * Starts disabled; the variableNames observer in onCreate turns it on and off.
     */
    private val backPressEvent = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            val dimensions = viewModel.variableNames.value
            // With more than one name the filter moves to the second-to-last entry, e.g. [s, s.f,
            // s.f.g] goes to s.f, and the focused variable is cleared.
            if (dimensions != null && dimensions.size > 1) {
                // Go back to the parent dimension
                val dimension = dimensions[dimensions.size - 2]
                viewModel.updateFilter(dimension)
                viewModel.clearFocusedVariable()
            } else {
                // We are at the top-level
                finish()
            }
        }
    }

    private val noConnectivityReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // A missing extra counts as false, so only a broadcast that explicitly reports no
                // connectivity closes the screen.
                val noConnectivity: Boolean =
                    intent.getBooleanExtra("noConnectivity", false)
                if (noConnectivity) {
                    finish()
                }
            }
        }

}
