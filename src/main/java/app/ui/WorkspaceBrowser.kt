/*
 * Keeps a UI-side list of workspace variables in step with a server over a publish/subscribe
 * dispatcher. connect subscribes to the server topic. It then either asks for rows at once, when a
 * sort was saved earlier, or enters STARTING under a 10-second timeout. onMessage carries the rest
 * of the handshake: a start notice triggers a column request and a sort, and the Columns reply
 * fixes the cell indexes in VariableRow. A Data reply fills the rows and marks the state READY.
 * Sort choices are saved to shared preferences before they go to the server, and clearing is done
 * by evaluating commands through ExecutionService.
 */
package app.ui

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import android.content.Context
import app.ui.WorkspaceContract.ConnectionState
import com.mathworks.matlabmobile.MatlabApplication
import java.util.Timer
import java.util.TimerTask
import java.util.UUID

class WorkspaceBrowser(sessionManager: MobileSessionManager) : WorkspaceContract, LoadCallbacks, Dispatcher {

    /**
     * Mutable, and the dispatcher is read from it on every call, so a replaced manager takes
     * effect on the next request.
     */
    var sessionManager: MobileSessionManager = sessionManager
    override val connectionState: LiveDataHolder<ConnectionState> = LiveDataHolder(ConnectionState.NOT_CONNECTED)
    override val variables = LiveDataHolder<List<VariableRow>>(listOf())
    override val dataPending = LiveDataHolder<Boolean>(true)
    /**
     * True when a sort column was already stored at construction or once any Data reply has
     * arrived; connect uses it to skip the startup handshake.
     */
    var sortPersisted: Boolean
    override val sortColumn: LiveDataHolder<String>
    override val sortAscending: LiveDataHolder<Boolean>

    companion object {
        // A 100-character text becomes its first 80 characters plus "..." (83 in all); text of 80
        // characters or fewer is returned unchanged.
        fun truncate(cellText: String) = if (cellText.length > 80) "${cellText.substring(0, 80)}..." else cellText

        @JvmStatic
        fun requestData(subscriber: Subscriber) {
            try {
                subscriber.publish("/matlab/MobileWSB/ClientMsg", Gson().toJson(HashMap<String, Any>().apply {
                    put("requestID", UUID.randomUUID())
                    put("type", "GetData")
                    put("startRow", 1)
                    put("endRow", 3000)
                }))
            } catch (ex: IllegalStateException) {
            }
        }
    }

    /**
     * Replaced on each start because a cancelled java.util.Timer cannot schedule new tasks.
     */
    private var timer = Timer()

    init {
        // All reads and writes use the "SETTINGS" preferences file, whose sort keys are shared
        // with setSort and the WorkspaceBrowserStarted handling.
        sortPersisted = MatlabApplication.appContext.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).contains("WORKSPACE_SORT_COLUMN")
        sortColumn = LiveDataHolder(MatlabApplication.appContext.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getString("WORKSPACE_SORT_COLUMN", "Name"))
        sortAscending = LiveDataHolder(MatlabApplication.appContext.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getBoolean("WORKSPACE_SORT_ASCENDING", true))
    }

    override fun connect() {
        try {
            // Registers this object for server messages; a subscribe that throws
            // IllegalStateException is ignored and the start logic still runs.
            sessionManager.dispatcher?.subscribe("/matlab/MobileWSB/ServerMsg", this)
        } catch (ex: IllegalStateException) {
        }
        if (sortPersisted) {
            this.sessionManager.dispatcher?.let { WorkspaceBrowser.Companion.requestData(it) }
        } else {
            // The server answers the subscription with WorkspaceBrowserStarted, which asks for the
            // columns and the rows.
            this.connectionState.value = ConnectionState.STARTING
            if (this.connectionState.value == ConnectionState.STARTING) {
                // Cancelling first stops a timeout left over from an earlier connect from firing
                // against this attempt.
                timer.cancel()
                val browser = this@WorkspaceBrowser
                timer = Timer()
                // Give up if the workspace browser has not started within 10 seconds
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        // The timeout only downgrades a state that is still STARTING, so a Data
                        // reply that already set READY wins.
                        if (browser.connectionState.value == ConnectionState.STARTING) {
                            browser.connectionState.update(ConnectionState.FAILED_TO_START)
                        }
                    }
                }, 10000L)
            }
        }
    }

    override fun requestRefresh() {
        // Only moves the flag from false to true; nothing is published from here.
        if (dataPending.value == false) {
            dataPending.value = true
        }
    }

    override fun clearAll() {
        // While an evaluation is running, only "clear" is sent; otherwise the events controller
        // reset is sent first, on its own line.
        val preamble = when (ExecutionService.getState()) {
            ExecutionService.ExecutionState.EVALUATING -> "clear"
            else -> "mls.internal.figure.MobileEventsController.reset();\nclear"
        }
        ExecutionService.getInstance(sessionManager).evaluate(preamble, false)
    }

    override fun clearVariable(name: String) {
        val preamble = when (ExecutionService.getState()) {
            ExecutionService.ExecutionState.EVALUATING -> "clear"
            else -> "mls.internal.figure.MobileEventsController.reset();\nclear"
        }
        // For a variable x while idle, this evaluates
        // "mls.internal.figure.MobileEventsController.reset();\nclear x".
        ExecutionService.getInstance(sessionManager).evaluate("$preamble $name", false)
    }

    override fun setSort(column: String, ascending: Boolean) {
        // The column and the direction are saved in two separate asynchronous edits.
        MatlabApplication.appContext.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit().run {
            putString("WORKSPACE_SORT_COLUMN", column)
            apply()
        }
        MatlabApplication.appContext.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit().run {
            putBoolean("WORKSPACE_SORT_ASCENDING", ascending)
            apply()
        }
        // Local holders change before the server confirms, so the UI shows the new sort at once.
        sortColumn.update(column)
        sortAscending.update(ascending)
        try {
            sessionManager.dispatcher?.publish("/matlab/MobileWSB/ClientMsg", Gson().toJson(HashMap<String, Any>().apply {
                put("requestID", UUID.randomUUID())
                put("type", "SortColumn")
                put("column", column)
                put("sortAscending", ascending)
            }))
            // Rows are requested again after the SortColumn message so that they come back in the
            // new order.
            sessionManager.dispatcher?.let { WorkspaceBrowser.Companion.requestData(it) }
        } catch (ex: IllegalStateException) {
        }
    }

    override fun onSubscribe(dataService: Subscriber) {
        // Runs connect again, which repeats the subscribe and the start path.
        connect()
    }

    override fun onFailure(result: ResultCode, subscriber: Subscriber) {
        this.connectionState.value = ConnectionState.NOT_CONNECTED
    }

    override fun onReconnect(subscriber: Subscriber) {
        this.connectionState.value = ConnectionState.RECONNECTING
    }

    override fun onReady(subscriber: Subscriber) {
        // Requests rows through the subscriber that became ready rather than through the session's
        // dispatcher.
        WorkspaceBrowser.requestData(subscriber)
    }

    override fun onUnsubscribe(dataService: Subscriber) {
        dataService.unsubscribe("/matlab/MobileWSB/ServerMsg")
    }

    override fun onTopicPublished(topic: String, subscriber: Subscriber) {

    }

    override fun onTopicRemoved(topic: String, subscriber: Subscriber) {

    }

    override fun onMessage(topic: String, msg: Any, subscriber: Subscriber) {
        if ("/matlab/MobileWSB/ServerMsg" == topic) {
            // Non-string payloads are serialized back to JSON with Gson so that both kinds are
            // parsed the same way.
            val responseMessage = if (msg is String) msg else Gson().toJson(msg, msg.javaClass)
            val responseObject = Gson().fromJson(responseMessage, JsonObject::class.java)
            // Message types with no matching branch are ignored.
            when (responseObject["type"].asString) {
                "DataChanged" -> {
                    val sizeChanged = responseObject["sizeChanged"].asBoolean
                    // A change in size down to zero rows empties the list and leaves data pending;
                    // any other change requests fresh rows and clears the pending flag.
                    if (sizeChanged && responseObject["rowCount"].asLong == 0L) {
                        this.variables.update(ArrayList<VariableRow>())
                        this.dataPending.update(true)
                    } else {
                        this.sessionManager.dispatcher?.let { WorkspaceBrowser.Companion.requestData(it) }
                        this.dataPending.update(false)
                    }
                }
                "Data" -> {
                    // From here on, connect skips the startup handshake.
                    this.sortPersisted = true
                    val data = responseObject["data"]
                    if (data is JsonArray) {
                        val converter = GsonBuilder().create()
                        val rows = ArrayList<VariableRow>()
                        // Each row is converted on its own, so a row that fails conversion is
                        // dropped without losing the others.
                        for (rowJsonElement in data) {
                            try {
                                val row = converter.fromJson(rowJsonElement as JsonObject, VariableRow::class.java)
                                // Only the Value cell is shortened, at the index set by the last
                                // Columns reply.
                                row.cells[VariableRow.valueIndex()] = truncate(row.cells[VariableRow.valueIndex()])
                                rows.add(row)
                            } catch (ignored: Exception) {
                            }
                        }
                        this.variables.update(rows)
                    }
                    // Marked READY even when the payload is not an array.
                    this.connectionState.update(ConnectionState.READY)
                }
                "Columns" -> {
                    val columnList = responseObject["columns"]
                    // A malformed columns list throws out of onMessage rather than leaving the
                    // indexes half set.
                    if (columnList !is JsonArray) throw IllegalStateException("This is not a JSON Array.")
                    for (columnElement in columnList) {
                        if (columnElement !is JsonObject) {
                            throw IllegalStateException("Not a JSON Object: " + columnElement)
                        }
                        val columnName = columnElement["column"].asString
                        // The server counts from 1, so index 2 maps to cell 1; column names
                        // outside the four handled here are skipped.
                        val columnIndex = columnElement["index"].asInt - 1
                        when (columnName) {
                            "Name" -> VariableRow.setNameIndex(columnIndex)
                            "Value" -> VariableRow.setValueIndex(columnIndex)
                            "Size" -> VariableRow.setSizeIndex(columnIndex)
                            "Class" -> VariableRow.setClassIndex(columnIndex)
                        }
                    }
                }
                "WorkspaceBrowserStarted" -> {
                    try {
                        // Asks which columns are visible; the Columns reply then sets the
                        // VariableRow indexes.
                        subscriber.publish("/matlab/MobileWSB/ClientMsg", Gson().toJson(HashMap<String, Any>().apply {
                            put("requestID", UUID.randomUUID())
                            put("type", "GetVisibleColumns")
                        }))
                    } catch (e: IllegalStateException) {
                    }
                    val column = MatlabApplication.appContext.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getString("WORKSPACE_SORT_COLUMN", "Name")!!
                    // Reapplies the saved sort, defaulting to Name and ascending; setSort also
                    // requests the rows whose Data reply ends STARTING.
                    setSort(column, MatlabApplication.appContext.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getBoolean("WORKSPACE_SORT_ASCENDING", true))
                }
                "ColumnVisibleResponse", "ColumnSortResponse", "InternalError" -> {
                }
            }
        }
    }

    override fun onReset(subscriber: Subscriber) {

    }
}
