/*
 * Bridges a lazily built ValriRexClient to a TaskQueue and to per-stream handlers. The client
 * calls back into this object, which updates connectionState, drives the queue and dispatches to
 * StreamCallbacks or StreamSession hooks. A producer is set up by openStream, which registers the
 * stream and creates a producer over the admin endpoint, then requestProducer, which opens the
 * stream's WebSocket and sends the activation; read publishes and closeProducer ends it. Consumers
 * go through subscribe, and onConsumerMessages routes their messages by consumer id. Sessions are
 * keyed by producer id, while descriptors, connections and consumer callbacks are keyed by stream
 * id.
 */
package app.ui

import okhttp3.Request
import valrirex.api.Consumer
import valrirex.api.Producer
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Routes ValriRexClient events to the task queue and to per-stream handlers. The client is
 * also passed in as this object's listener.
 */
@Suppress("MemberVisibilityCanBePrivate")
class ValriRexClient2(
    private val config: ValriRexConfig,
    var taskQueue: TaskQueue
) : DataStreamListener, ChunkReader {

    override fun snapshot(): ConnectionState {
        return connectionState
    }

    override fun onConsumerMessages(messages: List<Consumer.ConsumerMessage>) {
        for (message in messages) {
            // Messages whose consumerId has no registered callbacks are dropped; subscribe stores
            // callbacks under the stream id, so delivery depends on that id matching consumerId.
            val callbacks = streamCallbacks[message.consumerId]
            if (callbacks != null) {
                callbacks.onMessage?.invoke(callbacks.descriptor.name, message)
            }
        }
    }

    private val serviceName = "ValriRexService"
    var connectionState: ConnectionState = ConnectionState.Disconnected

    var clientId: String = "ApsPubSubClientV2"
        private set

    /**
     * Built on first access, so no ValriRexClient exists until a stream operation reads
     * clientLazy.value.
     */
    internal val clientLazy = lazy {
        ValriRexClient(this@ValriRexClient2.config, this@ValriRexClient2)
    }

    /**
     * Descriptors by stream id, written by openStream and read by awaitResponse for their label.
     */
    var streamDescriptors = ConcurrentHashMap<String, StreamDescriptor>()
    /**
     * Sessions by producer id, not stream id: openStream writes them, and onStreamClosed and
     * request look them up.
     */
    var streamSessions = ConcurrentHashMap<String, StreamSession>()
    /**
     * Consumer callbacks by stream id, written by subscribe and read by the consumer event
     * overrides.
     */
    var streamCallbacks = ConcurrentHashMap<String, StreamCallbacks>()
    /**
     * Monitor shared by openStream's session registration and openConnection's check-and-create of
     * a connection.
     */
    var producerLock = Any()

    @Throws(InterruptedException::class)
    override fun awaitResponse(sessionId: String) {
        // State becomes Connected before the queue call, so snapshot reports Connected while that
        // call is pending.
        connectionState = ConnectionState.Connected
        // The connection is keyed by its stream id; the task queue activates stream groups by name.
        taskQueue.await(streamDescriptors[sessionId]?.label ?: sessionId)
    }

    override fun onFileError(error: DataStreamError) {
        // A file error is treated as terminal: state goes to FatallyDisconnected and the queue is
        // failed with the same error.
        this.connectionState = ConnectionState.FatallyDisconnected
        taskQueue.fail(error)
    }

    override fun onAllStreamsClosed() {
        taskQueue.finish()
    }

    /** The consumer topicId was activated, or failed to be. */
    override fun onStreamError(topicId: String, error: DataStreamError) {

        val callbacks = streamCallbacks[topicId]

        // NoError means the activation succeeded and runs onClose, which subscribe fills with its
        // onActivated; any other error goes to onResult.
        if (error != DataStreamError.NoError) {
            callbacks?.onResult?.invoke(error)
        } else {
            callbacks?.onClose?.invoke()
        }
    }

    /** The producer topicId was activated, or failed to be. */
    override fun onStreamClosed(topicId: String, error: DataStreamError) {
        // topicId is used as the producer id, the key openStream stored the session under; an
        // unknown id makes each step below a no-op.
        val session = streamSessions[topicId]

        // The latch is released whatever the outcome, so a thread waiting on it is freed on
        // failure too.
        session?.latch?.countDown()

        if (error != DataStreamError.NoError) {
            session?.callback?.invoke(error)
        } else {
            // closeHandler holds either requestProducer's onActivated or closeProducer's
            // completion handler, whichever was set last.
            session?.closeHandler?.invoke()
        }
    }

    override fun request(topicId: String, payload: Any): ResultCode {
        // topicId must parse as a UUID; otherwise InvalidTopicError is returned before the payload
        // type is checked.
        if (!isValidUuid(topicId)) {
            return DataStreamError.InvalidTopicError
        }

        if (payload !is ByteArray) {
            return DataStreamError.DataFormatError
        }

        // With no session under topicId the result is NoError and nothing is sent; otherwise the
        // session's sendChunk result is returned.
        return streamSessions[topicId]?.sendChunk(payload) ?: DataStreamError.NoError
    }

    fun openStream(
        streamId: String,
        errorHandler: ((ResultCode) -> Unit)?,
        name: String
    ): Pair<StreamSession?, DataStreamError> {
        val direction = Direction.OUTBOUND
        val existing = streamDescriptors[streamId]
        var registerError: DataStreamError
        // A descriptor with UNKNOWN or the same direction passes; only a conflicting known
        // direction is refused.
        if (existing != null && existing.direction != Direction.UNKNOWN && existing.direction != direction) {
            // the stream is already registered for another direction
            registerError = DataStreamError.StreamInvalidAccess
        } else {
            // A lookup error stops registration, while null attributes with NoError mean the
            // stream does not exist yet and is created.
            val (attributes, attributesError) = clientLazy.value.getStreamAttributes(streamId)
            registerError = attributesError
            if (registerError == DataStreamError.NoError) {
                if (attributes == null) {
                    registerError = clientLazy.value.createStream(streamId)
                }
                if (registerError == DataStreamError.NoError) {
                    // The descriptor is written only once the stream is known to exist, replacing
                    // any earlier one under that id.
                    streamDescriptors[streamId] = StreamDescriptor(streamId, name, direction)
                }
            }
        }
        if (registerError != DataStreamError.NoError) {
            return Pair(null, registerError)
        }
        val descriptor = streamDescriptors[streamId] ?: return Pair(null, DataStreamError.PublishError)

        val client = clientLazy.value
        val request = StreamRequests.CreateProducer(streamId).request
        // Producer creation is a POST of the serialized CreateProducer request to the admin
        // endpoint.
        val postResult = client.post(client.config.adminEndPoint, request.toByteArray())
        val body = postResult.respBody
        var error = postResult.error
        val result: Pair<String?, DataStreamError>
        if (error != DataStreamError.NoError) {
            result = Pair(null, error)
        } else {
            val producerId: String?
            if (body != null) {
                val response = RestMessages.RestResponseHolder(body).response
                // A top-level fault yields no producer id; a fault inside createProducer sets the
                // error but the id is still read, and the check below then discards it.
                if (!response.hasFault()) {
                    val createProducer = response.createProducer
                    if (createProducer.hasFault()) {
                        error = DataStreamError.fromFaultMsg(createProducer.fault)
                    }
                    producerId = createProducer.producerId
                } else {
                    error = DataStreamError.fromFaultMsg(response.fault)
                    producerId = null
                }
            } else {
                // A successful post without a body counts as GenericError.
                error = DataStreamError.GenericError
                producerId = null
            }
            result = Pair(producerId, error)
        }

        var session: StreamSession? = null
        synchronized(producerLock) {
            val producerId = result.first
            // A session is made only when an id and NoError both came back; two producers on one
            // stream therefore get separate sessions.
            if (producerId != null && result.second == DataStreamError.NoError) {
                // A null errorHandler becomes a no-op.
                val created = StreamSession(descriptor, producerId, this, errorHandler ?: {})
                streamSessions[producerId] = created
                session = created
            }
        }
        return Pair(session, result.second)
    }

    override fun read(session: StreamSession, payload: ByteArray, timestamp: Long): DataStreamError {
        val descriptor = session.descriptor
        val client = clientLazy.value
        val producerId = session.sessionId
        val streamId = descriptor.name
        // Publishing needs the stream's connection from openConnection; a missing or unconnected
        // channel gives PublishError and nothing is sent.
        val channel = client.connections[streamId] ?: return DataStreamError.PublishError
        if (!channel.connected) {
            return DataStreamError.PublishError
        }
        var remaining = payload.size
        // payloads larger than 900000 bytes are sent in chunks, each carrying the number of bytes still to come
        if (remaining <= 900000) {
            val request = StreamRequests.Publish(producerId, payload, timestamp).request
            channel.send(request.toByteArray())
        } else {
            // For a 2,000,000-byte payload the chunks are [0,900000) with 1,100,000 remaining,
            // [900000,1800000) with 200,000, then [1800000,2000000), where end is clamped to the
            // size and the remaining value of -700,000 is sent as 0.
            var offset = 0
            while (remaining > 0) {
                val end = offset + 900000
                val chunk = payload.copyOfRange(offset, end.coerceAtMost(payload.size))
                remaining -= 900000
                val request = StreamRequests.Publish(producerId, chunk, timestamp, 0.coerceAtLeast(remaining)).request
                channel.send(request.toByteArray())
                offset = end
            }
        }
        return DataStreamError.NoError
    }

    fun closeProducer(session: StreamSession, completionHandler: (() -> Unit)?): DataStreamError {
        // The handler replaces any pending activation callback and runs from onStreamClosed on a
        // NoError result.
        session.closeHandler = completionHandler
        val client = clientLazy.value
        val producerId = session.sessionId
        val streamId = session.descriptor.name
        // Without a connection for the stream nothing is sent and PublishError is returned;
        // NoError only means the request was handed to the channel.
        val channel = client.connections[streamId] ?: return DataStreamError.PublishError
        val request = StreamRequests.CloseProducer(producerId).request
        channel.send(request.toByteArray())
        return DataStreamError.NoError
    }

    companion object FACTORY {

        /**
         * Any exception from UUID.fromString, such as on a malformed string, yields false.
         */
        private fun isValidUuid(str: String): Boolean {
            return try {
                UUID.fromString(str)
                true
            } catch (_: Exception) {
                false
            }
        }

        fun create(taskQueue: TaskQueue): ValriRexClient2 {

            val provider = UrlProvider
            val base = provider.baseUrl()

            // All four endpoints share the base URL from UrlProvider and differ only in path.
            val adminEndpoint = "$base/stream/admin/v1"
            val pubEndpoint = "$base/stream/pub/v1"
            val subEndpoint = "$base/stream/sub/v1"
            val dirEndpoint = "$base/service/agentdirectory/messages"

            return ValriRexClient2(
                ValriRexConfig(
                    adminEndpoint,
                    pubEndpoint,
                    subEndpoint,
                    dirEndpoint
                ), taskQueue
            )
        }
    }

    override fun onMessageResponses(
        responseEntries: List<Producer.MessageResponse>,
        error: DataStreamError
    ) {

    }

    /**
     * Reading clientLazy.value here builds the client if it does not exist yet.
     */
    fun getStreamAttributes(streamId: String) = clientLazy.value.getStreamAttributes(streamId)

    /** Opens the stream's WebSocket on the endpoint (publishing by default), once per stream. */
    fun openConnection(streamId: String, endpoint: String = config.pubEndPoint) {
        val client = clientLazy.value
        synchronized(producerLock) {
            // The check and insert run under producerLock, so concurrent callers for one stream
            // create a single connection; a later call with another endpoint reuses the existing
            // one.
            if (client.connections[streamId] != null) return
            val listener = client.SocketListener()
            val connection = StreamConnection(streamId, listener, endpoint)
            // The listener holds the connection only weakly; the connections map is what keeps it
            // reachable.
            listener.connection = WeakReference(connection)
            client.connections[streamId] = connection
            // Each handshake carries the mwatoken header from ValriRexClient.token().
            val request = Request.Builder().url(endpoint).addHeader("mwatoken", ValriRexClient.token()).build()
            connection.webSocket = connection.client.value.newWebSocket(request, listener)
        }
    }

    /** Activates the session's producer on its stream's connection; onActivated runs once it is. */
    fun requestProducer(session: StreamSession, onActivated: () -> Unit) {
        // onActivated is parked in closeHandler, which onStreamClosed invokes on a NoError result.
        session.closeHandler = onActivated
        val streamId = session.descriptor.name
        openConnection(streamId)
        // The activation goes out on the connection that openConnection just ensured; if the
        // stream has no entry by then, nothing is sent.
        clientLazy.value.connections[streamId]?.send(StreamRequests.ActivateProducer(session.sessionId).request.toByteArray())
    }

    /** Consumes the callbacks' stream on the subscribe endpoint; onActivated runs once it is. */
    fun subscribe(callbacks: StreamCallbacks, onActivated: () -> Unit) {
        // Callbacks without a stream id are ignored, and onActivated is never called for them.
        val streamId = callbacks.streamId ?: return
        callbacks.onClose = onActivated
        // Callbacks are registered before the socket opens, so events for this stream id that
        // arrive once the connection starts can find them.
        streamCallbacks[streamId] = callbacks
        openConnection(streamId, config.subEndPoint)
    }

    /** Registers this device as an agent of serviceId in the directory, with payload as its data. */
    fun sendRequest(streamId: String, instanceId: String, payload: ByteArray, serviceId: String) =
        clientLazy.value.registerAgent(streamId, instanceId, payload, serviceId)

    fun closeConnections() {
        connectionState = ConnectionState.Closed
        // Checking isInitialized avoids building a client only to close it; the state becomes
        // Closed either way.
        if (clientLazy.isInitialized()) {
            val connections = clientLazy.value.connections
            // 1000 is the WebSocket normal-closure code; clearing the map afterwards lets
            // openConnection create fresh connections.
            for (connection in connections.values) connection.webSocket?.close(1000, null)
            connections.clear()
        }
    }
}
