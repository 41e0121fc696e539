package app.ui

import com.google.gson.JsonParseException

import android.util.Log
import app.ui.ApsRequests.ApsJsonRequest
import com.mathworks.matlabmobile.MatlabApplication
import java.io.IOException
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import app.ui.cmc
import app.ui.cme
import app.ui.ftn
import app.ui.ftq
import app.ui.fxf
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

class ApsClient(
    private val config: ApsConfig,
    private val callbacks: ProfileCallbacks?
) : ThreadFactory {

    /**
     * The hash code gives each client's threads a distinct name, so threads from two clients can
     * be told apart.
     */
    private val threadName: String = "ApsService${hashCode()}"
    /**
     * Built on first use from the shared client, adding a 30-second ping interval without changing
     * the shared instance.
     */
    private val httpClient by lazy {
        HttpClientHolder.client()
            .newBuilder()
            .pingInterval(pingIntervalSeconds, TimeUnit.SECONDS)
            .build()
    }
    private var webSocket: ftq? = null
    private var serverPrefix: String? = null
    private var cachedSessionKey: String? = null
    lateinit var socketListener: SocketListener

    override fun newThread(runnable: Runnable): Thread =
        Thread(null, runnable, threadName)

    /**
     * Locked so that concurrent callers do not both start a request. A null result is stored but
     * does not count as cached, so the next call asks again.
     */
    fun sessionKey(): String? =
        synchronized(this) {
            cachedSessionKey ?: createSessionId(
                    appId = config.appId,
                    userToken = config.userToken)
                .also { cachedSessionKey = it }
        }

    fun send(message: String): DataStreamError =
        try {
            val s = webSocket
            val sendStarted = s != null
            // With no socket yet, nothing is sent and the result is NoError.
            val sendFailed = sendStarted && !s.NestmclearArrayID(message)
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
     * Once an OpenConnection message sets the server prefix, it takes precedence over the
     * configured one. For example, prefix "app" and topic "/temp" give "/app/temp".
     */
    fun topicPath(topic: String) =
        "/" + (serverPrefix ?: config.clientPrefix) + topic

    companion object {
        private const val requestTimeoutSeconds: Long = 20L
        const val nullChannel: String = "NULL_CHANNEL"

        /**
         * This lock is on the companion, so requests from all clients run one at a time. A null or
         * empty appId returns null without sending a request.
         */
        @Synchronized
        fun createSessionId(appId: String?, userToken: String): String? {
            val requestTracker = cme
                .NestmclearDataFrame(MatlabApplication.appContext)
            if (appId != null && appId.isNotEmpty()) {
                val future = cmc<JSONObject>()
                val request = ApsJsonRequest(
                    appId,
                    userToken,
                    future,
                    future
                )
                future.NestmaddAllDimension = requestTracker.NestmclearDataFrame(request)
                try {
                    // Waits at most 20 seconds. Interruption, a failed request and a timeout all
                    // return null.
                    val responseJson = future.get(
                        requestTimeoutSeconds,
                        TimeUnit.SECONDS
                    )
                    return ApsTokenParser.extractToken(responseJson)
                } catch (e: InterruptedException) {
                    Log.getStackTraceString(e)
                    return null
                } catch (e: ExecutionException) {
                    Log.getStackTraceString(e)
                    return null
                } catch (e: TimeoutException) {
                    Log.getStackTraceString(e)
                    return null
                }
            }
            return null
        }

        /**
         * WebSocket close codes for abnormal closure (1006) and going away (1001).
         */
        const val abnormalCloseCode = 1006
        const val goingAwayCode = 1001
        private const val pingIntervalSeconds = 30L
    }

    inner class SocketListener: ftn() {
        override fun NestmaddAllDimension(webSocket: ftq, response: Response) {
            // Stored before sending, because send() uses this field and would otherwise send
            // nothing.
            this@ApsClient.webSocket = webSocket
            if (sessionKey() != null) {
                try {
                    send(
                        ApsRequests.buildMessage(
                            sessionKey = sessionKey()!!,
                            threadName = threadName
                        )
                    )
                } catch (e: IOException) {
                    Log.getStackTraceString(e)
                }
            }
            else {
                // Without a session key, no message is sent and the caller is told the socket
                // failed.
                callbacks?.onError(DataStreamError.WebsocketError)
            }
        }
        override fun MATLABArrayMATLAB_Array(webSocket: ftq, text: String) {
            try {
                val parser = ApsTokenParser.ParsedMessage(text)
                when (parser.type) {
                    ApsTokenParser.MessageType.Fault -> {
                        callbacks?.onError(parser.error)
                    }
                    ApsTokenParser.MessageType.OpenConnection -> {
                        when {
                            parser.error != DataStreamError.NoError -> {
                                callbacks?.onError(parser.error)
                            }

                            else -> {
                                // Set before onOpen so that topicPath() called from the callback
                                // already uses the server prefix.
                                serverPrefix = parser.serverPrefix
                                callbacks?.onOpen()
                            }
                        }
                    }
                    ApsTokenParser.MessageType.Subscribe,
                    ApsTokenParser.MessageType.Publish -> {
                        // A reply without a topic is reported under NULL_CHANNEL rather than
                        // dropped.
                        val channelName = parser.topic ?: nullChannel
                        when {
                            parser.error != DataStreamError.NoError -> {
                                when {
                                    parser.type == ApsTokenParser.MessageType.Subscribe -> {
                                        callbacks?.onSubscribeError(channelName, parser.error)
                                    }
                                    else -> {
                                        callbacks?.onTopicError(channelName, parser.error)
                                    }
                                }
                            }
                            else -> {
                                when {
                                    parser.type == ApsTokenParser.MessageType.Subscribe -> {
                                        callbacks?.onSubscribed(channelName)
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
                        callbacks?.onUnsubscribed(channelName)
                    }
                    else -> {
                        // Every occurrence of "/prefix" is removed, not only a leading one. For
                        // example, "/app/temp" becomes "/temp".
                        val topicWithoutPrefix = when {
                            parser.topic != null -> {
                                val prefix = "/" + (serverPrefix ?: config.clientPrefix)
                                parser.topic?.replace(prefix, "")
                            }
                            else -> {
                                null
                            }
                        }
                        topicWithoutPrefix?.let {
                            callbacks?.onMessage(it, parser.payload)
                        } ?: callbacks?.onError(DataStreamError.InvalidTopicError)
                    }
                }
            } catch (jsonError: JSONException) {
                Log.getStackTraceString(jsonError)
                callbacks?.onError(DataStreamError.InvalidMessage)
            } catch (sendError: JsonParseException) {
                Log.getStackTraceString(sendError)
                callbacks?.onError(DataStreamError.InvalidMessage)
            } catch (e: Exception) {
                Log.getStackTraceString(e)
                callbacks?.onError(DataStreamError.GenericError)
            }
        }

        override fun NestmaddDimension(webSocket: ftq, bytes: fxf) {
            bytes.MATLABArrayMATLAB_Array()
        }

        override fun NestmclearArrayID(webSocket: ftq, code: Int, reason: String) {
            // Nothing to do while the socket is closing
        }

        override fun NestmclearDataFrame(webSocket: ftq, code: Int, reason: String) {
            // The close code is passed on; the reason text is not.
            callbacks?.onClosed(code)
        }

        override fun NestmaddDimension(webSocket: ftq, t: Throwable) {
            // The throwable is not passed on; every failure looks the same to the callbacks.
            callbacks?.onError(DataStreamError.WebsocketError)
        }
    }
}
