package app.ui

import valrirex.api.Consumer
import valrirex.api.Producer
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
            val callbacks = streamCallbacks[message.consumerId]
            if (callbacks != null) {
                callbacks.messageHandler.invoke(callbacks.descriptor.name, message)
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
    val clientLazy = lazy {
        ValriRexClient(this@ValriRexClient2.config, this@ValriRexClient2)
    }

    var streamDescriptors = ConcurrentHashMap<String, StreamDescriptor>()
    var streamSessions = ConcurrentHashMap<String, StreamSession>()
    var streamCallbacks = ConcurrentHashMap<String, StreamCallbacks>()
    var producerLock = Any()

    @Throws(InterruptedException::class)
    override fun onConnected(sessionId: String?) {
        connectionState = ConnectionState.Connected
        taskQueue.connected(sessionId)
    }

    override fun onFatalError(error: DataStreamError) {
        this.connectionState = ConnectionState.FatallyDisconnected
        taskQueue.failed(error)
    }

    /**
     * Only the task queue is reset here; connectionState keeps its previous value.
     */
    override fun onDisconnected() {
        taskQueue.reset()
    }

    override fun onPublishResult(topicId: String, error: DataStreamError) {

        val callbacks = streamCallbacks[topicId]

        if (error != DataStreamError.NoError) {
            callbacks?.errorHandler?.invoke(error)
        } else {
            callbacks?.completionHandler?.invoke()
        }
    }

    override fun onSubscribeResult(topicId: String, error: DataStreamError) {
        val session = streamSessions[topicId]

        // Counted down before the handlers run, so a thread waiting on the latch is released even
        // if a handler throws.
        session?.latch?.countDown()

        if (error != DataStreamError.NoError) {
            session?.errorHandler?.invoke(error)
        } else {
            session?.completionHandler?.invoke()
        }
    }

    override fun onMessage(topicId: String, payload: Any): ResultCode {
        // Rejects topics that are not UUIDs and payloads that are not bytes. A valid message whose
        // topic has no session still returns NoError.
        if (!isValidUuid(topicId)) {
            return DataStreamError.InvalidTopicError
        }

        if (payload !is ByteArray) {
            return DataStreamError.DataFormatError
        }

        return streamSessions[topicId]?.send(payload) ?: DataStreamError.NoError
    }

    fun createProducer(
        streamId: String,
        errorHandler: ((ResultCode) -> Unit)?,
        name: String
    ): Pair<StreamSession?, DataStreamError> {
        val direction = StreamDirection.OUTBOUND
        val existing = streamDescriptors[streamId]
        var registerError: DataStreamError
        // UNKNOWN counts as unclaimed; only a different known direction is refused.
        if (existing != null && existing.direction != StreamDirection.UNKNOWN && existing.direction != direction) {
            // the stream is already registered for another direction
            registerError = DataStreamError.StreamInvalidAccess
        } else {
            val (attributes, attributesError) = clientLazy.value.getStreamAttributes(streamId)
            registerError = attributesError
            if (registerError == DataStreamError.NoError) {
                // No error and no attributes means the stream does not exist yet, so it is created
                // before being registered.
                if (attributes == null) {
                    registerError = clientLazy.value.createStream(streamId)
                }
                if (registerError == DataStreamError.NoError) {
                    // Overwrites any earlier descriptor for this stream id.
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
        val postResult = client.post(client.config.adminEndPoint, request.toByteArray())
        val body = postResult.body
        var error = postResult.error
        val result: Pair<String?, DataStreamError>
        if (error != DataStreamError.NoError) {
            result = Pair(null, error)
        } else {
            val producerId: String?
            if (body != null) {
                val response = RestMessages.Response(body).response
                if (!response.hasFault()) {
                    val createProducer = response.createProducer
                    // On a producer-level fault the producerId is still read, but no session is
                    // created below because the error is set.
                    if (createProducer.hasFault()) {
                        error = DataStreamError.fromFault(createProducer.fault)
                    }
                    producerId = createProducer.producerId
                } else {
                    error = DataStreamError.fromFault(response.fault)
                    producerId = null
                }
            } else {
                error = DataStreamError.GenericError
                producerId = null
            }
            result = Pair(producerId, error)
        }

        var session: StreamSession? = null
        // Sessions are keyed by producerId, the same key onMessage and onSubscribeResult look up
        // as the topic id.
        synchronized(producerLock) {
            val producerId = result.first
            if (producerId != null && result.second == DataStreamError.NoError) {
                val created = StreamSession(descriptor, producerId, this, errorHandler)
                streamSessions[producerId] = created
                session = created
            }
        }
        return Pair(session, result.second)
    }

    override fun publish(session: StreamSession, payload: ByteArray, timestamp: Long): DataStreamError {
        val descriptor = session.descriptor
        val client = clientLazy.value
        val producerId = session.producerId
        val streamId = descriptor.streamId
        // Nothing is sent unless the stream has an open channel; otherwise PublishError is
        // returned.
        val channel = client.channels[streamId] ?: return DataStreamError.PublishError
        if (!channel.isOpen) {
            return DataStreamError.PublishError
        }
        var remaining = payload.size
        // payloads larger than 900000 bytes are sent in chunks, each carrying the number of bytes still to come
        if (remaining <= 900000) {
            val request = StreamRequests.Publish(producerId, payload, timestamp).request
            channel.send(request.toByteArray())
        } else {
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

    /**
     * Only sends the close request. The handler is stored on the session so a later
     * onSubscribeResult for this session's key can run it.
     */
    fun closeProducer(session: StreamSession, completionHandler: (() -> Unit)?): DataStreamError {
        session.completionHandler = completionHandler
        val client = clientLazy.value
        val producerId = session.producerId
        val streamId = session.descriptor.streamId
        val channel = client.channels[streamId] ?: return DataStreamError.PublishError
        val request = StreamRequests.CloseProducer(producerId).request
        channel.send(request.toByteArray())
        return DataStreamError.NoError
    }

    companion object {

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

            val adminEndpoint = "$base/stream/admin/v1"
            val pubEndpoint = "$base/stream/pub/v1"
            val subEndpoint = "$base/stream/sub/v1"
            // Unlike the other three endpoints, this one is not built from baseUrl.
            val dirEndpoint =
                "${StringDecoder.decode(
                    arrayOf<Any>(),
                    2144872867,
                    -2144872865,
                    System.currentTimeMillis().toInt()
                ) as String}/service/agentdirectory/messages"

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

    override fun onResponses(
        responseEntries: List<Producer.MessageResponse>,
        error: DataStreamError
    ) {

    }
}
