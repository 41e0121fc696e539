/*
 * Holds the variable editor's client-side state: the load state, the chain of open variable names,
 * the focused variable, the editor URL and the one open request still waiting for a reply.
 * Requests are JSON maps published on the ClientMsg topic. Each one carries a fresh random
 * requestID and runs on the injected scope and dispatcher. Replies arrive in onMessage from the
 * ServerMsg topic, which onSubscribe registers, and the message type decides which shared
 * LiveDataHolder fields change. The session's subscription callbacks move loadState between
 * NOT_CONNECTED, STARTING, RECONNECTING and READY.
 */
package app.ui

import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

import android.content.Context
import androidx.lifecycle.LiveData
import com.mathworks.matlabmobile.MatlabApplication
import android.text.TextUtils
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WorkspaceViewModel(
    private val scope: CoroutineScope,
    private val sessionManager: MobileSessionManager,
    private val dispatcher: CoroutineDispatcher
) : WorkspaceStore, LoadCallbacks, Dispatcher {

    /**
     * Starts as NOT_CONNECTED; after that, only the subscription callbacks and a
     * VariableEditorStarted message change it.
     */
    override val loadState = LiveDataHolder<WorkspaceStore.LoadState>(WorkspaceStore.LoadState.NOT_CONNECTED)
    /**
     * Open variable names, with the most recently opened one last; updates that must see a
     * consistent list lock on this holder.
     */
    private val variableList = LiveDataHolder<List<String>>(emptyList())

    override val focusedVariable = LiveDataHolder<String>()
    override val editorUrl = LiveDataHolder<String>()
    val editorOpenState = LiveDataHolder<Consumable<Boolean>>(Consumable(false))

    /**
     * Read once, at construction: whether SETTINGS holds a sort column key decides if onSubscribe
     * marks the store READY at once.
     */
    private var sortColumnSaved = MatlabApplication.appContext.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).contains("WORKSPACE_SORT_COLUMN")

    /**
     * 非 null 表示最近一次 openVariable 发出的请求。
     * first = requestID，second = 变量名。
     * 收到匹配 requestID 的 InternalError 或关闭全部变量时置 null。
     */
    override val pendingOpen = LiveDataHolder<Pair<UUID, String>?>()

    /**
     * The lock covers only handing out the holder reference, not later reads of its value.
     */
    override val variables: LiveDataHolder<List<String>>
        get() = synchronized(variableList) { variableList }

    override val editorOpen: LiveData<Consumable<Boolean>>
        get() = editorOpenState

    /**
     * Sends the request off the caller's thread, and sets the pending pair before publishing so
     * that a reply can be matched. If the session has no dispatcher, nothing is sent but the
     * request still stays pending.
     */
    override fun openVariable(variableName: String) {
        scope.launch(dispatcher) {
            try {
                val gocdo = HashMap<String, Any?>()
                val onceID = UUID.randomUUID()
                gocdo["requestID"] = onceID
                gocdo["type"] = "OpenVariable"
                gocdo["variableName"] = variableName
                // 记录打开中的请求，供相关通知定位使用
                pendingOpen.update(Pair(onceID, variableName))
                sessionManager.dispatcher?.publish("/matlab/MobileVE/ClientMsg", Gson().toJson(gocdo))
            } catch (ignore: IllegalStateException) {
            }
        }
    }

    /**
     * The list and the pending request are cleared together under the list lock before the message
     * goes out. An OpenVariableResponse handled afterwards therefore finds no pending open and
     * changes nothing.
     */
    override fun closeAllVariables() {
        synchronized(variableList) {
            variableList.post(emptyList())
            pendingOpen.update(null)
        }
        scope.launch(dispatcher) {
            try {
                val gocdo = HashMap<String, Any?>()
                val onceID = UUID.randomUUID()
                gocdo["requestID"] = onceID
                gocdo["type"] = "CloseAllVariables"
                sessionManager.dispatcher?.publish("/matlab/MobileVE/ClientMsg", Gson().toJson(gocdo))
            } catch (ignore: IllegalStateException) {}
        }
    }

    override fun clearFocusedVariable() {
        focusedVariable.update(null)
    }

    /**
     * Called when the network is lost: the reply to an open request in flight will not come, so
     * the request is forgotten and a later open starts afresh.
     */
    override fun refresh() {
        pendingOpen.update(null)
    }

    override fun onSubscribe(subscriber: Subscriber) {
        try {
            // Registers this object for server messages; onMessage ignores every other topic.
            subscriber.subscribe("/matlab/MobileVE/ServerMsg", this)
        } catch (ignore: IllegalStateException) { }

        // With a saved sort column the store is marked READY at once. Otherwise it stays STARTING
        // until onReady or VariableEditorStarted.
        if (!sortColumnSaved) {
            loadState.update(WorkspaceStore.LoadState.STARTING)
        } else {
            loadState.update(WorkspaceStore.LoadState.READY)
        }
    }

    override fun onUnsubscribe(subscriber: Subscriber) {
        subscriber.unsubscribe("/matlab/MobileVE/ServerMsg")
    }

    override fun onReconnect(subscriber: Subscriber) {
        loadState.update(WorkspaceStore.LoadState.RECONNECTING)
    }

    override fun onReady(subscriber: Subscriber) {
        loadState.update(WorkspaceStore.LoadState.READY)
    }

    /**
     * Any failure code puts the state back to NOT_CONNECTED.
     */
    override fun onFailure(code: ResultCode, subscriber: Subscriber) {
        loadState.update(WorkspaceStore.LoadState.NOT_CONNECTED)
    }

    override fun onTopicPublished(topic: String, subscriber: Subscriber) {}

    override fun onTopicRemoved(topic: String, subscriber: Subscriber) {}

    override fun onReset(subscriber: Subscriber) {}

    /**
     * Turns each message into a JsonObject whatever its form: a String is read as JSON text, null
     * becomes the JSON null literal, and any other object is serialized by Gson first.
     */
    override fun onMessage(topic: String, msg: Any?, subscriber: Subscriber) {
        if (topic != "/matlab/MobileVE/ServerMsg") {
            return
        }
        val converter = Gson()
        val jsonString = if (msg == null) converter.toJson(JsonNull.INSTANCE) else if (msg is String) msg else converter.toJson(msg, msg.javaClass)
        val jsonObject = Gson().fromJson<JsonObject>(jsonString, JsonObject::class.java)
        // A message with no type field throws here, because of the !! operator.
        when (jsonObject.get("type")!!.asString) {
            "InternalError" -> {
                // A missing or non-primitive requestID becomes an empty string, which can never
                // equal a UUID string. So only an error for the current pending open clears it.
                val requestId = (jsonObject.get("requestID") as? JsonPrimitive)?.asString ?: ""
                if (requestId == pendingOpen.get()?.first?.toString()) {
                    pendingOpen.update(null)
                }
            }
            "OpenVariableResponse" -> {
                // The whole update runs under the list lock, so it cannot interleave with
                // closeAllVariables clearing the list.
                synchronized(variableList) {
                    // With no open pending, for example after closeAllVariables or refresh, the
                    // response changes nothing, not even the editor URL.
                    if (pendingOpen.get() != null) {
                        val variableName = jsonObject.get("variableName")!!.asString
                        var list = variableList.get()
                        if (list != null) {
                            if (list.isNotEmpty() && list.last() != variableName) {
                                // 列表末尾的变量既不是本次响应的变量，也不是待打开的变量时，通知 MATLAB 关闭它
                                if (list.last() != pendingOpen.get()?.second) {
                                    // The name is captured before launching because list is
                                    // reassigned below.
                                    val closed = list.last()
                                    scope.launch(dispatcher) {
                                        try {
                                            val gocdo = HashMap<String, Any?>()
                                            val onceID = UUID.randomUUID()
                                            gocdo["requestID"] = onceID
                                            gocdo["type"] = "CloseVariable"
                                            gocdo["variableName"] = closed
                                            sessionManager.dispatcher?.publish("/matlab/MobileVE/ClientMsg", Gson().toJson(gocdo))
                                        } catch (ignore: IllegalStateException) { }
                                    }
                                }
                            }
                            // 若该变量已在列表中，截取到它之前的部分
                            val idx = list.indexOf(variableName)
                            // Example: for the list [a, a.b, a.b.c] and a response for a.b, idx is
                            // 1, so the list becomes [a], and the append below gives [a, a.b].
                            if (idx >= 0) list = list.subList(0, idx)
                            // Example: with the list [a], a response for a.b has parent a and is
                            // appended, giving [a, a.b]. A response for x has no dot, so its
                            // parent is x itself, and the list becomes [x]. An empty list always
                            // takes the append branch.
                            if (list.isNotEmpty() && variableName.substringBeforeLast('.') != list.last()) {
                                // 如果当前变量的父变量并不是已存在变量列表的最后一个，直接覆盖原列表
                                list = listOf(variableName)
                            } else {
                                list = list + variableName
                            }
                            variableList.update(list)
                        }
                        // A relative webURL is joined to the session's web server URL with a
                        // slash. If either one is missing or empty, no URL is posted and the
                        // editor is not opened.
                        val url = (jsonObject.get("webURL") as? JsonPrimitive)?.asString
                        var realURL: String? = null
                        if (url != null) {
                            val webServerURL = sessionManager.getWebServerUrl()
                            if (!TextUtils.isEmpty(webServerURL)) realURL =
                                    "$webServerURL/$url"
                        }
                        if (realURL != null) {
                            editorUrl.update(realURL)
                            // editorUrl is updated first, then a new Consumable signals the open,
                            // once for each response that has a usable URL.
                            editorOpenState.update(Consumable(true))
                        }
                    }
                }
            }
            "CloseVariableResponse" -> {
            }
            "CellFocus" -> {
                // A missing variableName sets the focus to null, the same state that
                // clearFocusedVariable leaves.
                focusedVariable.update(jsonObject.get("variableName")?.asString)
            }
            "DataEditInteraction" -> {
                // Any code sent by the editor is evaluated through the session's ExecutionService.
                // The usage event below is reported even when no code was sent.
                val s = jsonObject.get("codeToBeExecuted")?.asString
                s?.let {
                    ExecutionService.getInstance(sessionManager).evaluate(it, false)
                }
                Analytics.report(Analytics.EventCategory.WORKSPACE_BROWSER, UsageReporter.exportResult("editVariable", "variableEditor", null, null))
            }
            "VariableEditorStarted" -> {
                // Brings the store to READY when onSubscribe left it at STARTING because no sort
                // column was saved.
                loadState.update(WorkspaceStore.LoadState.READY)
            }
        }
    }

    companion object {
        private val TAG: String = WorkspaceViewModel::class.java.name
    }
}
