/*
 * Connects a DataSink to a pub/sub client and reports the connection's life as Outcome changes.
 * Construction starts a receive and a send HandlerThread, then, on the send thread, loads default
 * settings and connects the client, or marks the sink Unauthorized on an auth error. Subscriber
 * callbacks subscribe the handshake and fromMATLAB topics on the receive thread, forward incoming
 * map payloads to the handler, and set an Outcome for each lifecycle event. Outgoing messages are
 * turned into JSON by message type and published to the handshake or per-id toMATLAB topic. close
 * releases the client and quits both threads.
 */
package app.ui

import android.os.Handler
import android.os.HandlerThread

class MobileSensingClient(messageHandler: MessageHandler?) : DataSink(messageHandler), Dispatcher, LoadCallbacks {
    private var receiveThread: HandlerThread? = null
    private var receiveHandler: Handler? = null
    private var sendThread: HandlerThread? = null
    private var sendHandler: Handler? = null
    var apsClient: ApsPubSubClient? = null

    init {
        // The base class starts in Failed, so the handler sees a Failed to Pending change during
        // construction.
        setOutcome(Outcome.Pending())

        receiveThread = HandlerThread("SensingAPSClient_Recv")
        receiveThread!!.start()
        receiveHandler = Handler(receiveThread!!.looper)

        sendThread = HandlerThread("SensingAPSClient_Send")
        sendThread!!.start()
        sendHandler = Handler(sendThread!!.looper)

        // Connecting runs on the send thread, so the constructor returns before any connection
        // exists.
        sendHandler?.post {
            if (apsClient == null) {
                Defaults.loadDefaults(this) { client, error ->
                    if (error?.code == DataStreamError.AuthError.code) {
                        client?.release()
                        setOutcome(Outcome.Unauthorized())
                    } else {
                        if (client != null) {
                            apsClient = client
                            client.connect()
                        }
                    }
                }
            } else {
                apsClient?.connect()
            }
        }
    }

    override fun onMessage(topic: String, payload: Any, subscriber: Subscriber) {
        val message = DataConverter.convert(payload)

        @Suppress("UNCHECKED_CAST")
        val map = message as? HashMap<String, Any>
        if (map != null) {
            handler?.onMessage(map, this)
        }
    }

    fun subscribeTopics(subscriber: Subscriber) {
        synchronized(this) {
            SensorSession.trace()
            subscriber.toString()
            subscriber.snapshot().toString()
            // Both onSubscribe and onReady lead here, so the same two topics can be subscribed
            // more than once.
            receiveHandler?.post {
                subscriber.subscribe(handshakeFromMatlab, this)
                subscriber.subscribe(TopicPaths.fromMatlab(), this)
            }
        }
    }

    override fun onTopicPublished(topic: String, subscriber: Subscriber) {
        receiveHandler?.post {
            setOutcome(Outcome.Busy())
        }
    }

    override fun onFailure(error: ResultCode, subscriber: Subscriber) {
        error.toString()
        apsClient?.state.toString()
        // Failures change the state only when the client reports FatallyDisconnected; all others
        // are ignored.
        if (apsClient?.state == ConnectionState.FatallyDisconnected) {
            synchronized(MobileSensingClient::class.java) {
                setOutcome(Outcome.Connected(error))
            }
        }
    }

    override fun onReconnect(subscriber: Subscriber) {
        setOutcome(Outcome.Active())
    }

    override fun onSubscribe(subscriber: Subscriber) {
        subscribeTopics(subscriber)
    }

    override fun onReady(subscriber: Subscriber) {
        subscribeTopics(subscriber)
    }

    override fun onUnsubscribe(subscriber: Subscriber) {
        subscriber.toString()
        subscriber.snapshot().toString()
        subscriber.unsubscribe(handshakeFromMatlab)
        subscriber.unsubscribe(TopicPaths.fromMatlab())
        setOutcome(Outcome.Failed())
    }

    override fun onTopicRemoved(topic: String, subscriber: Subscriber) {
        receiveHandler?.post {
            setOutcome(Outcome.Connected(DataStreamError.SubscribeError))
        }
    }

    override fun onReset(subscriber: Subscriber) {
        SensorSession.trace()
        setOutcome(Outcome.Connected(DataStreamError.PublishError))
    }

    override fun sendTo(id: Int, payload: Any) {
        // The id becomes the last path segment, so id 3 gives
        // /mobilesensing/toMATLAB/<deviceId>/3.
        publish(TopicPaths.toMatlab(id), payload)
    }

    override fun send(message: Message2) {
        publish(handshakeToMatlab, message)
    }

    override fun close() {
        apsClient?.release()
        receiveThread?.quit()
        receiveThread = null
        sendThread?.quit()
        sendThread = null
    }

    private fun publish(topic: String, payload: Any) {
        // Stays null for payloads that are not Message2, in which case nothing is published.
        var payloadData: String? = null
        if (payload is Message2) {
            // type 0 is sent as a map, type 6 as its first image frame, any other type as lists of numbers
            when (payload.type) {
                0 -> {
                    val map = DataConverter.messageToMap(payload)
                    payloadData = MatlabConverters.matlabConverter.toJson(map)
                }
                6 -> {
                    // An empty type 6 message still publishes, with an empty string as its body.
                    payloadData = if (payload.messages.isNotEmpty()) {
                        val data = payload.messages[0] as ImageFrame
                        val new = DataConverter.toMap(data)
                        MatlabConverters.matlabConverter.toJson(new, new.javaClass)
                    } else {
                        ""
                    }
                }
                else -> {
                    // Messages held in anything but an ArrayList publish an empty string.
                    payloadData = (payload.messages as? ArrayList<Any>)?.let { list ->
                        MatlabConverters.matlabConverter.toJson(DataConverter.toDoubleLists(list))
                    } ?: ""
                }
            }
        }

        payloadData?.let {
            apsClient?.publish(topic, it)
        }
    }

    object TopicPaths {
        const val base = "/mobilesensing"

        fun toMatlab(id: Int): String {
            return String.format("%s/%s/%s/%d", base, "toMATLAB", DeviceInfo.deviceId(), id)
        }
        fun fromMatlab(): String {
            // The incoming topic always ends in 0, unlike outgoing topics, which end in the
            // caller's id.
            return String.format("%s/%s/%s/%d", base, "fromMATLAB", DeviceInfo.deviceId(), 0)
        }
    }

    companion object {
        @JvmField
        var handshakeToMatlab = "${TopicPaths.base}/handshakeToMatlab"
        @JvmField
        var handshakeFromMatlab = "${TopicPaths.base}/handshakeFromMatlab"
    }
}
