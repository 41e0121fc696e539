/*
 * Keeps one WebSocket connection to a messaging service and turns the server's replies into
 * ProfileCallbacks events. The order of calls is fixed: connect() opens the socket, and the inner
 * listener's onOpen stores it and sends an open-connection message carrying the session token.
 * Only after the server accepts that message does the owner receive onOpen, and the client record
 * the server's topic namespace. That namespace is then used to build outgoing topic paths in
 * topicPath and to strip incoming topics. The session token comes from a blocking Volley request
 * and is cached under the instance lock after the first non-null result.
 */
package app.ui

import com.google.gson.JsonParseException

import android.util.Log
import app.ui.ApsMessages.ApsJsonRequest
import com.android.volley.toolbox.RequestFuture
import com.android.volley.toolbox.Volley
import com.mathworks.matlabmobile.MatlabApplication
import java.io.IOException
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.json.JSONException
import org.json.JSONObject

class ApsClient(
    val config: ApsConfig,
    callbacks: ProfileCallbacks?
) : ThreadFactory {

    /**
     * Receives the socket's events; set to null to detach the owner.
     */
    var stateListener: ProfileCallbacks? = callbacks

    val user: String
        get() = config.user

    /**
     * Built from the instance hash code; it names threads made by newThread and is sent as the
     * agent name in the open-connection message.
     */
    private val threadName: String = "ApsService${hashCode()}"
    /**
     * Built lazily from the shared client so that every socket from this instance sends a ping
     * every 30 seconds.
     */
    private val httpClient by lazy {
        HttpClientHolder.client
            .newBuilder()
            .pingInterval(pingIntervalSeconds, TimeUnit.SECONDS)
            .build()
    }
    /**
     * Set only in onOpen, so send and close have no socket to use until the connection has opened.
     */
    private var webSocket: WebSocket? = null
    private var pendingTimestamp = 0L
    /**
     * Set from the server's OpenConnection reply; until then config.user is the topic prefix.
     */
    private var serverPrefix: String? = null
    private var cachedSessionKey: String? = null
    lateinit var socketListener: SocketListener

    override fun newThread(runnable: Runnable): Thread =
        Thread(null, runnable, threadName)

    /**
     * Blocks the caller for up to 20 seconds while it fetches a key. A null result is not cached,
     * so the next call tries again.
     */
    fun sessionKey(): String? =
        synchronized(this) {
            cachedSessionKey ?: createSessionId(
                    appId = config.authNZEndPoint,
                    userToken = config.mwaToken)
                .also { cachedSessionKey = it }
        }

    fun send(message: String): DataStreamError =
        try {
            val s = webSocket
            val sendStarted = s != null
            // OkHttp's send returns false when the message could not be queued, for example once
            // the socket is closing.
            val sendFailed = sendStarted && !s!!.send(message)
            if (sendFailed) {
                DataStreamError.WebsocketError
            } else {
                if (pendingTimestamp != 0L) {
                    pendingTimestamp = 0L
                }
                DataStreamError.NoError
            }
        } catch (ex: Exception) {
            Log.getStackTraceString(ex)
            DataStreamError.GenericError
        }

    /**
     * Example: with prefix "app" and topic "/temp" this gives "/app/temp". The topic must start
     * with "/" or the two parts run together.
     */
    fun topicPath(topic: String) =
        "/" + (serverPrefix ?: config.user) + topic

    /**
     * Opens the socket to the configured endpoint; the listener sends openConnection once it is
     * open.
     */
    fun connect() {
        // A new listener is made on each connect, so events from an earlier socket still go to
        // that socket's own listener.
        socketListener = SocketListener()
        val request = Request.Builder().url(config.wsEndPoint).build()
        httpClient.newWebSocket(request, socketListener)
    }

    /**
     * Closes the socket normally; the listener reports the close through onClosed.
     */
    fun close() {
        // 1000 is the normal-closure code; the close is reported later through the listener's
        // onClosed.
        webSocket?.close(1000, null)
    }

    companion object {
        private const val requestTimeoutSeconds: Long = 20L
        const val nullChannel: String = "NULL_CHANNEL"

        /**
         * Locked on the companion, so requests from every client run one at a time.
         */
        @Synchronized
        fun createSessionId(appId: String?, userToken: String): String? {
            val requestTracker = Volley.newRequestQueue(MatlabApplication.appContext)
            // A null or empty endpoint returns null without sending any request.
            if (appId != null && appId.isNotEmpty()) {
                val future = RequestFuture.newFuture<JSONObject>()
                // The future is both the success listener and the error listener, so a Volley
                // error surfaces as an ExecutionException from get.
                val request = ApsJsonRequest(
                    appId,
                    userToken,
                    future,
                    future
                )
                future.setRequest(requestTracker.add(request))
                try {
                    val responseJson = future.get(
                        requestTimeoutSeconds,
                        TimeUnit.SECONDS
                    )
                    return ApsTokenParser.extractApsToken(responseJson)
                } catch (e: InterruptedException) {
                    Log.getStackTraceString(e)
                    return null
                } catch (e: ExecutionException) {
                    Log.getStackTraceString(e)
                    return null
                } catch (e: TimeoutException) {
                    Log.getStackTraceString(e)
                    return null
                } finally {
                    // A new queue is made on each call, and it is stopped on every exit path.
                    requestTracker.stop()
                }
            }
            requestTracker.stop()
            return null
        }

        /**
         * 1006 is the WebSocket code for a connection that dropped without a close frame;
         * reconnectEvent reports it as the code to retry on.
         */
        const val abnormalCloseCode = 1006
        const val goingAwayCode = 1001
        private const val pingIntervalSeconds = 30L

        /**
         * The close code after which the connection is retried.
         */
        @JvmStatic
        fun reconnectEvent(): Int = abnormalCloseCode
    }

    inner class SocketListener: WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            this@ApsClient.webSocket = webSocket
            // The second sessionKey() call returns the value cached by this first call, so the !!
            // holds.
            if (sessionKey() != null) {
                try {
                    send(
                        ApsMessages.openConnectionJson(
                            token = sessionKey()!!,
                            agentName = threadName
                        )
                    )
                } catch (e: IOException) {
                    Log.getStackTraceString(e)
                }
            }
            else {
                // With no session key the open-connection message cannot be sent, so the owner is
                // told of a socket error.
                stateListener?.onError(DataStreamError.WebsocketError)
            }
        }
        override fun onMessage(webSocket: WebSocket, text: String) {
            try {
                val parser = ApsTokenParser.ParsedMessage(text)
                when (parser.type) {
                    ApsTokenParser.MessageType.Fault -> {
                        stateListener?.onError(parser.error)
                    }
                    ApsTokenParser.MessageType.OpenConnection -> {
                        when {
                            parser.error != DataStreamError.NoError -> {
                                stateListener?.onError(parser.error)
                            }

                            else -> {
                                // From here on, topicPath and the stripping of incoming topics use
                                // this namespace instead of the user name.
                                serverPrefix = parser.topicNameSpace
                                stateListener?.onOpen()
                            }
                        }
                    }
                    ApsTokenParser.MessageType.Subscribe,
                    ApsTokenParser.MessageType.Publish -> {
                        // A reply without a topic is reported under NULL_CHANNEL, so callbacks
                        // never get a null channel name.
                        val channelName = parser.topic ?: nullChannel
                        when {
                            parser.error != DataStreamError.NoError -> {
                                when {
                                    parser.type == ApsTokenParser.MessageType.Subscribe -> {
                                        stateListener?.onSubscribeError(channelName, parser.error)
                                    }
                                    else -> {
                                        stateListener?.onTopicError(channelName, parser.error)
                                    }
                                }
                            }
                            else -> {
                                when {
                                    parser.type == ApsTokenParser.MessageType.Subscribe -> {
                                        stateListener?.onSubscribed(channelName)
                                    }
                                    else -> {
                                        /* Do nothing, action published */
                                    }
                                }
                            }
                        }
                    }
                    ApsTokenParser.MessageType.Unsubscribe -> {
                        val channelName = parser.topic ?: nullChannel
                        stateListener?.onUnsubscribed(channelName)
                    }
                    else -> {
                        // Only a leading "/prefix" is removed. For
                        // example, "/app/temp" becomes "/temp".
                        val topicWithoutPrefix = when {
                            parser.topic != null -> {
                                val prefix = "/" + (serverPrefix ?: config.user)
                                // If the topic does not start with the prefix, removePrefix leaves
                                // it unchanged.
                                parser.topic?.removePrefix(prefix)
                            }
                            else -> {
                                null
                            }
                        }
                        // A data message without a topic is reported as InvalidTopicError instead
                        // of being delivered.
                        topicWithoutPrefix?.let {
                            stateListener?.onMessage(it, parser.message)
                        } ?: stateListener?.onError(DataStreamError.InvalidTopicError)
                    }
                }
            } catch (jsonError: JSONException) {
                // Malformed JSON from either parser is reported as InvalidMessage; any other
                // exception is reported as GenericError.
                Log.getStackTraceString(jsonError)
                stateListener?.onError(DataStreamError.InvalidMessage)
            } catch (sendError: JsonParseException) {
                Log.getStackTraceString(sendError)
                stateListener?.onError(DataStreamError.InvalidMessage)
            } catch (e: Exception) {
                Log.getStackTraceString(e)
                stateListener?.onError(DataStreamError.GenericError)
            }
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            bytes.utf8()
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            // Nothing to do while the socket is closing
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            stateListener?.onClosed(code)
        }

        /**
         * A failure is reported without a close code, unlike onClosed.
         */
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            stateListener?.onError(DataStreamError.WebsocketError)
        }
    }
}
