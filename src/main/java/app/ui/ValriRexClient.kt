/*
 * Talks to the stream service in two ways: blocking protobuf POSTs for the admin and directory
 * endpoints, and WebSocket callbacks whose binary frames are decoded and routed to the
 * DataStreamListener. createStream, getStreamAttributes and registerAgent each build a request,
 * send it through post, and turn transport failures, faults or unexpected reply types into a
 * DataStreamError. SocketListener holds a weak reference to one StreamConnection and flips its
 * connected flag on open, close and failure. It finds that connection's stream id by scanning the
 * connections map. Every POST goes through one lazily built OkHttp client whose ping interval is
 * pollInterval() seconds.
 */
package app.ui

import com.mathworks.matlabmobile.MatlabApplication
import valrirex.api.Dsmessages.RESTResponse
import valrirex.api.Dsmessages.WSResponse
import valrirex.api.Stream.CreateStreamResponse as CSResponse
import valrirex.api.Stream.GetStreamAttributesResponse
import valrirex.api.Stream.StreamAttributes
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import android.util.Log
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.logging.HttpLoggingInterceptor
import okio.ByteString

/**
 * The config must supply both endpoints. The listener may be null; then every callback is skipped
 * and results reach callers only through return values.
 */
internal class ValriRexClient(val config: ValriRexConfig, internal val listener: DataStreamListener?)
{
    // REST message handling
    internal fun createStream(streamId: String): DataStreamError
    {
        val msg = StreamRequests.CreateStream(streamId)
        // post blocks the calling thread until the call completes or fails, so this must run off
        // the Android main thread.
        val postResponse = post(config.adminEndPoint, msg.request.toByteArray())
        val responseBytes = postResponse.respBody
        var dse = postResponse.error
        // Transport errors win. The body is not inspected, so a non-2xx error body is never
        // decoded as protobuf.
        if (dse != DataStreamError.NoError)
            return dse

        // If post returned no body bytes, nothing is checked and NoError is returned.
        if (responseBytes != null)
        {
            // Decoding happens in the holder's constructor. A payload that is not a valid
            // RESTResponse throws from here.
            val restResponseHolder = RestMessages.RestResponseHolder(responseBytes)
            val restResponse = restResponseHolder.response

            // The envelope fault is checked before the response type. So a RESP_CREATESTREAM reply
            // whose envelope carries a fault is mapped from the envelope, not from the inner
            // message.
            if (restResponseHolder.response.hasFault())
            {
                dse = DataStreamError.fromFaultMsg(restResponse.fault)
            }
            else if (restResponseHolder.response.requestType == RESTResponse.ResponseType.RESP_CREATESTREAM)
            {
                val csResponse: CSResponse? = restResponseHolder.response.createStreamResponse

                if (csResponse != null)
                {
                    if (csResponse.hasFault())
                        dse = DataStreamError.fromFaultMsg(csResponse.fault)
                }
            }
            else
            {
                // Any other response type counts as a failure, even with no fault.
                dse = DataStreamError.GenericError
            }
        }

        return dse
    }

    internal fun getStreamAttributes(streamId: String): Pair<StreamAttributes?, DataStreamError>
    {
        val msg = StreamRequests.GetStreamAttributes(streamId)
        val postResponse = post(config.adminEndPoint, msg.request.toByteArray())
        val responseBytes = postResponse.respBody
        var dse = postResponse.error

        // Only transport errors reach the caller as an error here, paired with null attributes.
        if (dse != DataStreamError.NoError)
            return Pair(null, dse)

        var streamAttributes: StreamAttributes? = null

        if (responseBytes != null)
        {
            val restResponseHolder = RestMessages.RestResponseHolder(responseBytes)
            val restResponse = restResponseHolder.response

            // The envelope fault is not checked here. A reply of any other type leaves the
            // attributes null.
            if (restResponseHolder.response.requestType == RESTResponse.ResponseType.RESP_GETSTREAMATTRIBUTES)
            {
                val gsaResponse: GetStreamAttributesResponse? = restResponseHolder.response.getStreamAttributesResponse

                if (gsaResponse != null)
                {
                    if (!gsaResponse.hasFault())
                    {
                        streamAttributes = gsaResponse.attributes
                    }
                    else
                    {
                        // A fault inside the inner response is only logged. The caller receives
                        // null attributes paired with NoError.
                        val faultCode = gsaResponse.fault.faultCode
                        Log.w(tag()," getStreamAttributes(faultCode) = ${faultCode}")
                        val faultMessage = gsaResponse.fault.message
                        Log.w( tag()," getStreamAttributes(error) = ${faultMessage}")
                    }
                }
            }
        }

        return Pair(streamAttributes, DataStreamError.NoError)
    }

// REST message handling
    internal fun post(url: String?, msgBytes: ByteArray?): PostResponse
    {
        // The checks run in this order, so a call with both arguments null reports InvalidMessage
        // rather than GenericError.
        if (msgBytes == null)
            return PostResponse(null, DataStreamError.InvalidMessage)

        if (url == null)
            return PostResponse(null, DataStreamError.GenericError)

        val body = msgBytes.toRequestBody(mediaType)

        val request = Request.Builder()
                .url(url)
                .post(body)
                .addHeader("mwatoken", token())
                .build()

        var response: Response? = null
        var dse = DataStreamError.NoError

        try
        {
            response = httpClient.newCall(request).execute()

            // A non-2xx status sets ConnectionError but keeps the response. Its body is still read
            // below and returned alongside the error.
            if (response == null || !response.isSuccessful)
                dse = DataStreamError.ConnectionError
        }
        catch (e: Exception)
        {
            // Any exception from execute, such as hitting the 10-second connect timeout, leaves
            // response null, so the result carries no bytes.
            dse = DataStreamError.ConnectionError
        }

        var responseBytes: ByteArray? = null

        if (response != null)
        {
            // Reading the body can fail even after a successful status. That leaves responseBytes
            // null and downgrades the result to ConnectionError.
            try
            {
                responseBytes = response.body?.bytes()
            }
            catch (e: Exception)
            {
                dse = DataStreamError.ConnectionError
            }
        }

        return PostResponse(responseBytes, dse)
    }

    internal fun registerAgent(consumerId: String, agentUrl: String, acsChallenge: ByteArray?, streamId: String) : Pair<String?, DataStreamError>
    {
        // The lock spans the whole network round trip, so concurrent registrations run one at a
        // time. The non-thread-safe directory map is only written under this lock.
        synchronized(lock)
        {
            val msg = RegisterAgentRequests.RegisterAgentRequestBuilder(consumerId, agentUrl, acsChallenge, streamId)

            val postResponse = post(config.dirServiceEndPoint, msg.request.toByteArray())
            val responseBytes = postResponse.respBody
            val dse = postResponse.error

            if (dse != DataStreamError.NoError)
                return Pair(null, dse)

            // If there are no body bytes, or parse returns null, the call reports
            // DirectoryServiceError.
            val response = responseBytes?.let { FaultResponseTypes.MosErrorResponse.parse(it) }

            if (response == null)
                return Pair(null, DataStreamError.DirectoryServiceError)

            val result: DataStreamError = response.error

            // A non-NoError result is logged with the reply's message and returned with no
            // instance id.
            if (result != DataStreamError.NoError)
            {
                Log.w(tag(), "Register Agent error : " +  response.message)
                return Pair(null, result)
            }

            // The consumer-to-instance mapping is recorded only when the reply carries an instance
            // id. A null id still returns NoError.
            response.instanceId?.let { directory[consumerId] = it }
            return Pair(response.instanceId, DataStreamError.NoError)
        }
    }

    // WebSocket Message Handling
    inner class SocketListener() : WebSocketListener()
    {
        /**
         * A weak reference, so the listener does not keep a StreamConnection alive. Once it is
         * collected, or before it is assigned, the callbacks skip all connection handling.
         */
        var connection: WeakReference<StreamConnection?>? = null

        override fun onOpen(webSocket: WebSocket, response: Response)
        {
            val wsConn = connection?.get()

            if (wsConn != null)
            {
                wsConn.connected = true
                val streamId: String? = key(wsConn)
                // If key finds no entry in connections, an empty id is passed instead of null.
                listener?.awaitResponse(streamId ?: "")
            }
        }

        override fun onMessage(webSocket: WebSocket, text: String)
        {
            // Text frames are ignored
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString)
        {
            val conn = connection?.get()

            if (conn != null)
            {
                // Frames that arrive before onOpen, or after close or failure has cleared the
                // flag, are dropped and reported as a WebsocketError.
                if (!conn.connected)
                {
                    val streamId: String? = key(conn)
                    listener?.onFileError(DataStreamError.WebsocketError)
                    return
                }

                // The whole frame is decoded as one WSResponse. The when below routes it by
                // responseType and ignores any type it does not list.
                val wsResponse: WSResponse = WSResponse.parseFrom(bytes.toByteArray())
                val streamId = conn.connectionId
                when (wsResponse.responseType)
                {
                    WSResponse.ResponseType.RESP_BATCH_CONSUMER_MSG ->
                    {
                        val messages = wsResponse.multiMessage.messagesList
                        listener?.onConsumerMessages(messages)
                    }

                    WSResponse.ResponseType.RESP_ACTIVATECONSUMER ->
                    {
                        val actConsumerResp = wsResponse.activateConsumer
                        var dse = DataStreamError.NoError

                        // The envelope fault is checked first, so if both messages carry a fault
                        // the envelope's is reported. With neither, onStreamError is still called,
                        // with NoError.
                        if (wsResponse.hasFault())
                            dse = DataStreamError.fromFaultMsg(wsResponse.fault)
                        else if (actConsumerResp.hasFault())
                            dse = DataStreamError.fromFaultMsg(actConsumerResp.fault)

                        listener?.onStreamError(actConsumerResp.consumerId, dse)
                    }

                    WSResponse.ResponseType.RESP_ACTIVATEPRODUCER ->
                    {
                        val actProdResp = wsResponse.activateProducer
                        var dse = DataStreamError.NoError

                        // Same precedence as consumer activation, but the result goes through
                        // onStreamClosed, keyed by producer id.
                        if (wsResponse.hasFault())
                            dse = DataStreamError.fromFaultMsg(wsResponse.fault)
                        else if (actProdResp.hasFault())
                            dse = DataStreamError.fromFaultMsg(actProdResp.fault)

                        listener?.onStreamClosed(actProdResp.producerId, dse)
                    }

                    WSResponse.ResponseType.RESP_SEND ->
                    {
                        val sendResponse = wsResponse.send

                        var dse = DataStreamError.NoError

                        // Only the envelope fault is checked here. Per-message outcomes pass
                        // through unchanged in messageResponsesList.
                        if (wsResponse.hasFault())
                            dse = DataStreamError.fromFaultMsg(wsResponse.fault)

                        listener?.onMessageResponses(sendResponse.messageResponsesList, dse)
                    }

                    WSResponse.ResponseType.RESP_FAULT ->
                    {
                        // The stream id comes from the connection's own connectionId, not from
                        // key().
                        Log.i(tag(), "Fault Response for stream id $streamId")
                        val fault = wsResponse.fault
                        listener?.onFileError(DataStreamError.fromFaultMsg(fault))
                    }

                    else ->
                    {
                    }
                }
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String)
        {
            Log.i(tag(), "onClosing")
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String)
        {
            Log.i(tag(), "onClosed")
            val conn = connection?.get()

            if (conn != null)
            {
                // Clearing the flag makes onMessage reject any later binary frames. The listener
                // is notified once, for all streams, not per stream.
                conn.connected = false
                val streamId: String? = key(conn)
                listener?.onAllStreamsClosed()
            }
        }

        override fun onFailure(webSocket: WebSocket, cause: Throwable, response: Response?)
        {
            Log.w(tag(), "onFailure")
            val conn = connection?.get()

            if (conn != null)
            {
                // Failure also clears connected. It reports WebsocketError through onFileError,
                // the same path as a frame received while disconnected.
                conn.connected = false
                val streamId: String? = key(conn)
                listener?.onFileError(DataStreamError.WebsocketError)
            }
        }
    }

    /**
     * A reverse lookup by linear scan over connections, comparing values with ==, which means
     * equals. It returns the first matching key, or null if none matches; with five entries it
     * makes up to five comparisons.
     */
    private fun key(conn: StreamConnection?): String?
    {
        var streamId: String? = null

        for (k in connections.keys)
        {
            if (conn == connections[k])
            {
                streamId = k
                break
            }
        }

        return streamId
    }

    /**
     * A concurrent map, because OkHttp delivers socket callbacks, which read it through key, on
     * its own threads.
     */
    internal val connections = ConcurrentHashMap<String, StreamConnection>()
    private val lock = Any()
    /**
     * Maps consumer id to instance id from registerAgent. It is written only inside the lock.
     */
    private val directory = HashMap<String, String>()
    private val quota = StreamQuota()
    companion object
    {
        // The content type sent with every POST body.
        private val mediaType = "application/x-protobuf".toMediaTypeOrNull()
        private const val TAG = "ValriRexService"
        // In seconds. It is used as the client's ping interval.
        private val POLL_INTERVAL = 5L

        internal fun pollInterval(): Long
        {
            return POLL_INTERVAL
        }

        internal fun tag(): String
        {
            return TAG
        }

        /** The signed-in user's token, sent with every request of the stream service. */
        internal fun token(): String = SessionStore.getAuthToken() ?: ""

    }
    /**
     * Built on first use from the shared client via newBuilder. It keeps that client's settings
     * and shares its connection pool, overriding only ping interval, connect timeout and logging.
     */
    private val httpClient: OkHttpClient by lazy {
        HttpClientHolder.client.newBuilder().apply {
            // OkHttp pings WebSockets from this client every 5 seconds and fails a socket whose
            // pong does not arrive.
            pingInterval(pollInterval(), TimeUnit.SECONDS)
            connectTimeout(10, TimeUnit.SECONDS)

            // BASIC logging, which records request and response lines, is added only when logging
            // is enabled for this build type.
            if (ConnectivityUtils.isLoggingEnabled(MatlabApplication.debugBuild)) {
                val interceptor = HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.BASIC
                }
                interceptors().add(interceptor)
            }
        }.build()
    }
}
