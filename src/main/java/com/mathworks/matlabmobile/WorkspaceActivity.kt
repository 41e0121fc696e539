/*
 * Shows the workspace's variables as a sortable Compose table with a connection banner above it,
 * and routes taps to sorting, filtering, deletion and navigation. VariableEditorViewModel supplies
 * the rows, sort order and connection state, and it performs sort, refresh and delete.
 * SessionViewModel2 takes the row-tap filter and emits a one-shot busy event that opens the
 * variable editor. The shared session manager is pointed at this activity in onCreate and again in
 * onResume, and the activity acts as a ResponseListProvider whose only non-empty list holds itself
 * as a SharedDataListener. Connection changes arrive through local broadcasts, registered in
 * onResume and removed in onPause, and through the shared-data callbacks; each of these calls
 * setContent again so the screen is rebuilt with a new connectivity argument.
 */
package com.mathworks.matlabmobile

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.SystemClock
import android.view.ViewConfiguration
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ui.Analytics
import app.ui.ArrayMetadataListener
import app.ui.ArrayParser
import app.ui.WorkspaceContract.ConnectionState
import app.ui.ConnectionManager
import app.ui.DialogHelper
import app.ui.DialogTags
import app.ui.DialogTask
import app.ui.DimensionPairListener
import app.ui.FileCommandListener
import app.ui.FileEventListener
import app.ui.MemoryLayoutListener
import app.ui.MessageDialogFragment
import app.ui.MobileSessionManager
import app.ui.NavigationHelper
import app.ui.NetworkUtils
import app.ui.ParsedFileSource
import app.ui.SessionStore
import app.ui.ResponseListProvider
import app.ui.SessionViewModel2
import app.ui.SharedDataListener
import app.ui.StatusBanner
import app.ui.UsageReporter
import app.ui.VariableEditorViewModel
import app.ui.VariableRow

/**
 * Activity for displaying workspace variables in a list
 */
class WorkspaceActivity : MatlabFragmentActivity(), ResponseListProvider, SharedDataListener {

    /**
     * Created lazily on first access and kept by the platform's ViewModel store across
     * configuration changes, so its rows and sort state outlive a rotation.
     */
    private val variableEditorViewModel: VariableEditorViewModel by viewModels { VariableEditorViewModel.Factory }
    /**
     * Has the same lifetime as the editor view model, so its busy event and focused variable
     * survive a rotation; that is why onDestroy clears the focus only when the activity is really
     * finishing.
     */
    private val sessionViewModel: SessionViewModel2 by viewModels { SessionViewModel2.factory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The manager is a single shared instance, and assigning activity and responseListProvider
        // directs its callbacks to this screen; onResume repeats both assignments.
        sessionManager = MobileSessionManager.getInstance(this)
        sessionManager.activity = this
        sessionManager.responseListProvider = this

        // The first render passes null, so ConnectionStatus probes the network through
        // NetworkUtils instead of relying on a broadcast value.
        this.setContent {
            WorkspaceContent(null)
        }

        // Observe view model changes
        variableEditorViewModel.noConnectivity.observe(this) {
            // Any emission of the no-connectivity flag triggers a refresh of the variable list;
            // the emitted value itself is not inspected.
            variableEditorViewModel.refresh()
        }

        // The busy stream carries an event holder with a consumed flag. Marking it consumed before
        // acting means a re-delivery, for example after re-subscribing on recreation, yields null
        // and does not open the editor a second time.
        sessionViewModel.busy.observe(this) { event ->
            // Each event is delivered only once
            val selected = if (event.consumed) {
                null
            } else {
                event.consumed = true
                event.value
            }
            // onVariableSelected acts only on true, so null (already consumed) and false both
            // leave the screen as it is.
            onVariableSelected(selected)
        }

        // Report usage data
        if (savedInstanceState == null) {
            // Reported only on a fresh launch and not on recreation from saved state, so a
            // rotation does not count as another visit; the payload is the current row count
            // turned into a string.
            Analytics.report(
                Analytics.EventCategory.WORKSPACE_BROWSER,
                UsageReporter.statusResult(variableEditorViewModel.variables.value?.size.toString())
            )
        }
    }

    public override fun onResume() {
        // These are single slots on the manager, so re-assigning them here makes this screen the
        // target again whenever it returns to the foreground.
        sessionManager.activity = this
        sessionManager.responseListProvider = this
        
        // Register for MatlabApplication.internetStateAction events
        LocalBroadcastManager.getInstance(this).registerReceiver(
            connectivityReceiver, IntentFilter(MatlabApplication.internetStateAction))
        
        // Each receiver registered in this method must stay paired with its unregister call in
        // onPause, so both receivers are active only while the screen is in the foreground.
        super.onResume()
        
        // Register for refresh events
        LocalBroadcastManager.getInstance(this).registerReceiver(
            refreshReceiver, IntentFilter(ConnectionManager.connectingAction))
    }

    override fun onStart() {
        super.onStart()
        // Marks this screen as current for usage reporting; onStop clears it.
        UsageReporter.setScreen(UsageReporter.AppScreen.WORKSPACE_BROWSER)
    }

    override fun onPause() {
        // Unregister for MatlabApplication.internetStateAction events
        LocalBroadcastManager.getInstance(this).unregisterReceiver(connectivityReceiver)
        
        // Unregister for refresh events
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver)
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        // A configuration change stops and restarts the activity, and skipping the clear in that
        // case keeps the reported screen unchanged across a rotation.
        if (!isChangingConfigurations) {
            UsageReporter.clearScreen(UsageReporter.AppScreen.WORKSPACE_BROWSER)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only a real exit clears the focused variable; destruction for a configuration change
        // keeps it, so the recreated activity continues with the same focus.
        if (isFinishing) {
            sessionViewModel.clearFocusedVariable()
        }
    }

    @Composable
    fun WorkspaceContent(noConnectivity: Boolean?) {
        // Null until the first list arrives; the empty fallback draws the headers with no rows.
        val variables = variableEditorViewModel.variables.observeAsState().value ?: emptyList()
        val connectionState = variableEditorViewModel.connectionState.value
        // Read directly at composition time. The receivers and shared-data callbacks call
        // setContent again, which is how a changed value reaches the headers, rows and menu.
        val isEnabled = ConnectionManager.connected

        Column(modifier = Modifier.fillMaxSize()) {
            // The banner comes first so it sits above the table, and it draws nothing when the
            // network and session are both up.
            ConnectionStatus(noConnectivity, connectionState)
            VariableList(variables, isEnabled, connectionState)
        }
    }

    @Composable
    fun VariableList(
        variables: List<VariableRow>,
        isEnabled: Boolean,
        connectionState: ConnectionState?
    ) {
        ColumnHeaders(isEnabled, connectionState)
        Divider(color = Color(getColor(R.color.divider)), thickness = 1.dp)
        VariableItems(variables, isEnabled)
    }

    @Composable
    fun ColumnHeaders(isEnabled: Boolean, connectionState: ConnectionState?) {
        val fontSize = 17.sp
        val fontWeight = FontWeight.Bold
        // One timestamp serves the whole header row, so a tap on the active header within the
        // double-tap timeout of the last accepted tap is ignored.
        var lastClickTime by remember { mutableStateOf(0L) }
        Row(
            modifier = screenModifier.height(dimensionResource(R.dimen.workspace_row_height)),
            horizontalArrangement = Arrangement.spacedBy(smallSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            for (column in VariableRow.columns()) {
                if (column.visible) {
                    val sortColumn = variableEditorViewModel.sortColumn.observeAsState().value
                    // The active sort column gets a direction arrow and toggles its direction on
                    // tap, while other sortable columns start an ascending sort. For example, with
                    // Name sorted ascending, tapping Name calls sort with Name and false, and
                    // tapping another sortable header calls sort with that key and true.
                    if (sortColumn == column.key) {
                        // A missing direction counts as ascending, so the first toggle requests
                        // descending.
                        val ascending = variableEditorViewModel.sortAscending.observeAsState().value ?: true
                        Row(
                            modifier = Modifier.weight(column.weight).clickable {
                                // Ignore repeated taps within a double-tap interval
                                val now = SystemClock.elapsedRealtime()
                                // Worked example with a 300 ms timeout: a tap accepted at 1000 ms,
                                // then a tap at 1200 ms is dropped (200 is not above 300), and a
                                // tap at 1400 ms is accepted (400 > 300). Elapsed realtime is
                                // monotonic, so wall-clock changes do not affect the window.
                                if (isEnabled && connectionState != ConnectionState.RECONNECTING &&
                                    now - lastClickTime > ViewConfiguration.getDoubleTapTimeout()
                                ) {
                                    // Only an accepted tap moves the timestamp, so the window is
                                    // measured from the last sort and not from the last touch.
                                    lastClickTime = now
                                    variableEditorViewModel.sort(column.key, !ascending)
                                }
                            },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(
                                    if (ascending) R.drawable.ic_sort_ascending else R.drawable.ic_sort_descending
                                ),
                                contentDescription = null,
                                modifier = Modifier.size(12.dp)
                            )
                            Spacer(modifier = Modifier.width(5.dp))
                            CellText(stringResource(column.titleRes), Modifier.weight(column.weight), fontSize, fontWeight)
                        }
                    } else {
                        var modifier = Modifier.weight(column.weight)
                        // Headers that are not sortable stay plain text with no click handling.
                        if (column.sortable) {
                            modifier = modifier.clickable {
                                if (isEnabled && connectionState != ConnectionState.RECONNECTING) {
                                    // There is no debounce on this branch: the first tap makes
                                    // this the active column, and from then on the header is drawn
                                    // by the toggling branch above, which has the timestamp check.
                                    variableEditorViewModel.sort(column.key, true)
                                }
                            }
                        }
                        CellText(stringResource(column.titleRes), modifier, fontSize, fontWeight)
                    }
                }
            }
            // Keeps the headers aligned with the row menu button
            Spacer(modifier = Modifier.size(dimensionResource(R.dimen.workspace_row_height)))
        }
    }

    @Composable
    fun VariableItems(variables: List<VariableRow>, isEnabled: Boolean) {
        LazyColumn {
            items(variables) { variable ->
                VariableItem(variable, isEnabled)
            }
        }
    }

    @Composable
    fun VariableItem(variable: VariableRow, isEnabled: Boolean) {
        // Remembered per row item, so each row debounces its own taps independently of the other
        // rows and of the headers.
        var lastClickTime by remember { mutableStateOf(0L) }
        Row(
            modifier = screenModifier
                .height(dimensionResource(R.dimen.workspace_row_height))
                .clickable {
                    // Ignore repeated taps within a double-tap interval
                    val now = SystemClock.elapsedRealtime()
                    if (isEnabled && now - lastClickTime > ViewConfiguration.getDoubleTapTimeout()) {
                        lastClickTime = now
                        // The filter key is the row's name cell, located through the name column's
                        // index into cells.
                        sessionViewModel.updateFilter(variable.cells[VariableRow.nameIndex()])
                    }
                },
            horizontalArrangement = Arrangement.spacedBy(smallSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // rememberSaveable keeps an open delete dialog open across a rotation, while
            // menuExpanded below uses plain remember and does not survive recreation.
            var showDeleteDialog by rememberSaveable { mutableStateOf(false) }
            val fontSize = 16.sp
            val fontWeight = FontWeight.Normal
            // Indices come from the full column list, hidden columns included, so each row's cells
            // must hold one entry per column in the same order; a shorter list fails on the index
            // lookup.
            VariableRow.columns().forEachIndexed { index, column ->
                if (column.visible) {
                    if (column.key == "Name") {
                        Row(
                            modifier = Modifier.weight(column.weight),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Sparse and complex types share one icon regardless of the base type
                            var type = variable.className
                            // Sparse is checked first, so a class name containing both words maps
                            // to "sparse"; a name with neither word is looked up unchanged.
                            if (type.indexOf("sparse") >= 0) {
                                type = "sparse"
                            } else if (variable.className.indexOf("complex") >= 0) {
                                type = "complex"
                            }
                            // A class name with no entry in typeIcons falls back to the generic
                            // variable drawable.
                            val icon = VariableRow.typeIcons[type]
                            Image(
                                painter = painterResource(icon ?: R.drawable.ic_variable),
                                contentDescription = null,
                                modifier = Modifier.size(largeSpacing)
                            )
                            // The name text gets its width from the surrounding weighted Row,
                            // after the icon and the start padding.
                            CellText(variable.cells[index], Modifier.padding(start = smallSpacing), fontSize, fontWeight)
                        }
                    } else {
                        CellText(variable.cells[index], Modifier.weight(column.weight), fontSize, fontWeight)
                    }
                }
            }
            Box(modifier = Modifier.size(dimensionResource(R.dimen.workspace_row_height))) {
                // The box is sized to the row height, which the trailing spacer in ColumnHeaders
                // matches.
                var menuExpanded by remember { mutableStateOf(false) }
                IconButton(onClick = { menuExpanded = true }) {
                    Icon(Icons.Filled.MoreVert, contentDescription = null)
                }
                DropdownMenu(
                    expanded = menuExpanded,
                    onDismissRequest = { menuExpanded = false },
                    modifier = Modifier.background(Color(getColor(R.color.menu_background)))
                ) {
                    // Disabled while disconnected, so the delete dialog cannot be opened without a
                    // connection; a dialog that is already open stays usable.
                    DropdownMenuItem(
                        onClick = {
                            menuExpanded = false
                            showDeleteDialog = true
                        },
                        enabled = isEnabled
                    ) {
                        Text(text = stringResource(R.string.delete))
                    }
                }
            }
            // The dialog belongs to this row's composition, so confirming or dismissing only has
            // to reset this row's flag.
            if (showDeleteDialog) {
                AlertDialog(
                    onDismissRequest = { showDeleteDialog = false },
                    confirmButton = {
                        DialogButton({
                            // The delete request goes to the view model before the dialog closes;
                            // the row itself stays on screen until the observed variables list
                            // changes.
                            variableEditorViewModel.deleteVariable(variable)
                            showDeleteDialog = false
                        }, R.string.delete)
                    },
                    dismissButton = {
                        DialogButton({ showDeleteDialog = false }, R.string.cancel)
                    },
                    text = {
                        Text(
                            text = stringResource(R.string.delete_variable_message),
                            color = Color(getColor(R.color.dialog_text)),
                            fontSize = 18.sp
                        )
                    }
                )
            }
        }
    }

    @Composable
    fun CellText(text: String, modifier: Modifier, fontSize: TextUnit, fontWeight: FontWeight) {
        // Text is kept to a single line with an ellipsis and no wrapping, so long values cannot
        // grow a row past its fixed height.
        Text(
            text = text,
            modifier = modifier.fillMaxWidth(),
            fontSize = fontSize,
            fontWeight = fontWeight,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1
        )
    }

    @Composable
    fun ConnectionStatus(noConnectivity: Boolean?, connectionState: ConnectionState?) {
        // && binds tighter than ||, so true always shows the offline banner, false skips the
        // network probe, and null asks NetworkUtils. For example, when the connectivity receiver
        // passes false, the check moves straight on to the reconnecting test.
        if (noConnectivity == true || noConnectivity == null && !NetworkUtils.isConnected(NetworkUtils.activeNetwork())) {
            StatusBanner(getString(R.string.no_network), null)
        } else if (connectionState == ConnectionState.RECONNECTING) {
            StatusBanner(getString(R.string.reconnecting), null)
        } else if (!ConnectionManager.connected && !ConnectionManager.connecting) {
            // Shown only when the session is neither connected nor attempting a connection; the
            // lambda is the banner's action, which reconnects using the stored connection.
            StatusBanner(getString(R.string.no_connection)) {
                val connection = SessionStore.connection()
                // Without a stored connection the action does nothing.
                if (connection != null) {
                    sessionManager.connect(connection, false, null, null, null, null)
                }
            }
        }
    }

    @Composable
    fun DialogButton(onClick: () -> Unit, textRes: Int) {
        // All five elevation states are set to zero so the buttons stay flat inside the dialog.
        Button(
            onClick = onClick,
            elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color(getColor(R.color.dialog_button_background)),
                contentColor = Color(getColor(R.color.dialog_button_text))
            )
        ) {
            Text(text = stringResource(textRes))
        }
    }

    @Composable
    fun ProgressOverlay() {
        // The overlay is an inflated XML layout wrapped for Compose, and the update block below
        // runs again on each recomposition.
        AndroidView(factory = { context -> android.view.View.inflate(context, R.layout.progress_overlay, null) }) {
            // getFraction with a base and parent base of 1 returns the resource's fraction
            // unscaled; for example, a 50% fraction gives an alpha of 0.5.
            it.alpha = this@WorkspaceActivity.resources.getFraction(R.fraction.overlay_alpha, 1, 1)
        }
    }

    private fun onVariableSelected(selected: Boolean?) {
        // Navigation happens only for an unconsumed event whose value is true.
        if (selected == true) {
            NavigationHelper.openVariableEditor(this)
        }
    }

    override fun onSharedDataEnabled(retry: Boolean, task: DialogTask<*, *, *>?) {
        this.setContent {
            WorkspaceContent(null) // Refresh UI state
        }

        // Read after the screen is rebuilt, from the global connection manager.
        val errorMessage = ConnectionManager.errorMessage
        // Errors are not reported on a retry, and a null or empty message means there is nothing
        // to show.
        if (!retry && errorMessage != null && errorMessage.isNotEmpty()) {
            when {
                // Authorization and entitlement failures send the user to sign in instead of
                // showing an error dialog.
                errorMessage == "SecurityService.UserNotAuthorized" ||
                        errorMessage == "SecurityService.UserNotEntitled" -> {
                    NavigationHelper.startLogin(this)
                }

                else -> {
                    // The tag lookup stops a second disconnect dialog from stacking on one already
                    // shown, for example when this callback fires twice.
                    if (fragmentManager.findFragmentByTag(DialogTags.DISCONNECTED_DIALOG_TAG.toString()) == null) {
                        MessageDialogFragment.newInstance(
                            ConnectionManager.errorMessage ?: resources.getString(R.string.server_disconnected),
                            null,
                            false
                        ).show(fragmentManager, DialogTags.DISCONNECTED_DIALOG_TAG.toString())
                    }
                }
            }
        }
    }

    override fun onSharedDataEnabled(cancelled: Boolean) {
        // The cancelled flag is not consulted; both outcomes simply rebuild the screen.
        this.setContent {
            WorkspaceContent(null) // Refresh UI state
        }
    }

    override fun onSharedDataMerged() {
        // Shows the shared progress UI through DialogHelper.
        DialogHelper.showProgress(this)
    }

    // ResponseListProvider implementation
    override fun getMemoryLayoutListeners(): MutableList<MemoryLayoutListener> {
        return mutableListOf()
    }

    /**
     * Only this list holds the activity, which makes it the receiver of the shared-data callbacks.
     * Every getter builds a new list on each call, so anything a caller adds to one is not kept.
     */
    override fun getSharedDataListeners(): MutableList<SharedDataListener> {
        return mutableListOf(this)
    }

    override fun getParsedFileSources(): MutableList<ParsedFileSource> {
        return mutableListOf()
    }

    override fun getFileCommandListeners(): MutableList<FileCommandListener> {
        return mutableListOf()
    }

    override fun getArrayParsers(): MutableList<ArrayParser> {
        return mutableListOf()
    }

    override fun getDimensionPairListeners(): MutableList<DimensionPairListener> {
        return mutableListOf()
    }

    override fun getArrayMetadataListeners(): MutableList<ArrayMetadataListener> {
        return mutableListOf()
    }

    override fun getFileEventListeners(): MutableList<FileEventListener> {
        return mutableListOf()
    }

    // Core receivers
    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Fired when a connection attempt starts; passing null makes ConnectionStatus probe
            // the network again and re-read the connection flags.
            setContent { WorkspaceContent(null) }
        }
    }

    private val connectivityReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The extra defaults to false when absent, which skips the network probe in
            // ConnectionStatus and falls through to the session checks.
            val noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)
            setContent { WorkspaceContent(noConnectivity) }
        }
    }

    // UI constants
    private val smallSpacing = 10.dp
    /**
     * Size of the type icon beside each variable name.
     */
    private val largeSpacing = 24.dp

    /**
     * Shared by the header row and every variable row, so both get the same width and padding and
     * the header columns line up with the cells.
     */
    private val screenModifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = smallSpacing)
}
