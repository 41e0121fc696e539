/*
 * Runs a sensing stream session over a ValriRexClient2, with one HandlerThread for receiving and
 * one for sending. Construction calls connect, which on the send thread loads or creates per-group
 * stream ids stored as JSON in prefs, opens a stream for each non-default group and opens the
 * audio group's connection. Outbound data goes to the StreamSession stored for its group, or as a
 * request under the default outbound group id. Connection and websocket errors schedule a delayed
 * reconnect up to five times before the outcome is set with the error. await requests producers
 * for the opened sessions, and close cancels the reconnect timer and quits both threads.
 */
package app.ui

import android.os.Handler
import android.os.HandlerThread
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import java.util.concurrent.TimeUnit
import unnamed.MATLABArray.MATLAB_Array

class SensingStreamClient(messageHandler: MessageHandler) :
    SensingSession(messageHandler), TaskQueue {
    private val valriRexClient: ValriRexClient2 =
        ValriRexClient2.FACTORY.create(this)
    private var streamCallbacks = hashMapOf<Int, StreamCallbacks>()
    /**
     * Maps group keys to stream id strings; connect replaces the whole map when stored JSON
     * parses.
     */
    internal var groupIds: HashMap<Int, String> = hashMapOf()
    /**
     * Shares keys with groupIds; filled by connect and await and read by sendTo.
     */
    private var streamSessions: HashMap<Int, StreamSession> = hashMapOf()
    private var reconnectAttempts = 0
    private var reconnectTimer: Timer? = null
    private var recvThread: HandlerThread? = null
    private var sendThread: HandlerThread? = null
    private var recvHandler: Handler? = null
    private var sendHandler: Handler? = null
    private val maxReconnectAttempts = 5
    private val reconnectDelayMs = 2000L

    companion object {
        private val TAG = "SensingValriRexClient"

        fun clientName() = TAG
    }

    /**
     * connect runs before setName, so the thread names use clientName without the hash suffix.
     */
    init {
        connect()
        setName("${clientName()}_${hashCode()}")
    }

    /**
     * The audio group must get a raw ByteArray, since the cast throws otherwise; other groups take
     * a MATLAB_Array. A group with no open session drops the payload.
     */
    override fun sendTo(groupId: Int, payload: Any) {
        when (groupId) {
            AUDIO_STREAM_OUT_GROUP -> {
                streamSessions[groupId]?.let { (payload as ByteArray).let(it::sendChunk) }
            }
            else -> {
                CastTo<MATLAB_Array>(payload)?.also { matlabArray ->
                    streamSessions[groupId]?.let { stream ->
                        stream.sendChunk(matlabArray.toByteArray())
                    }
                }
            }
        }
    }

    /**
     * The default outbound id is filled in asynchronously by connect, so a send made before that
     * work has run is dropped.
     */
    override fun send(message: Message2) {
        CastTo<MATLAB_Array>(message)?.also { matlabArray ->
            val payload = matlabArray.toByteArray()
            groupIds[DEFAULT_OUTBOUND_STREAM_GROUP]?.also { id ->
                valriRexClient.sendRequest(
                    id,
                    DefaultSensorPrefs.getDeviceSensingUuid(),
                    payload,
                    "com.example.mobilesensing"
                )
            }
        }
    }

    /**
     * The timer is cancelled first so that a pending reconnect cannot call connect and start new
     * threads after they are quit here.
     */
    override fun close() {
        reconnectTimer?.cancel()
        reconnectTimer = null
        valriRexClient.closeConnections()

        recvThread?.quit()
        recvThread = null
        sendThread?.quit()
        sendThread = null
    }

    fun connect() {
        // handleError sets Active before it schedules a reconnect; this check keeps that outcome
        // instead of resetting it to Ready.
        if (state != Outcome.Active()) {
            setOutcome(Outcome.Ready())
        }
        // Threads are only created when absent, so a reconnect reuses the running ones.
        if (recvThread == null) {
            recvThread = HandlerThread("${clientName()}_Recv").apply {
                start()
                recvHandler = Handler(looper)
            }
        }
        if (sendThread == null) {
            sendThread = HandlerThread("${clientName()}_Send").apply {
                start()
                sendHandler = Handler(looper)
            }
        }

        // The work runs on the send thread, so the constructor returns before groupIds and
        // streamSessions are filled.
        sendHandler?.post {
            // Restore the stored stream group ids, or create and store new ones.
            val ids = DefaultSensorPrefs.getGroupIdsJson()
            // On first run each group gets a fresh UUID, and the ids are saved so later runs reuse
            // them.
            if (ids == null) {
                groupIds[DEFAULT_OUTBOUND_STREAM_GROUP] = UUID.randomUUID().toString()
                SampleBuffer.defaults.groupIds().forEach {
                    groupIds[it] = UUID.randomUUID().toString()
                }
                DefaultSensorPrefs.setGroupIdsJson(MatlabConverters.nullSerializingConverter.toJson(groupIds))
            } else {
                // If the stored JSON does not give a map, the current groupIds are kept.
                val map = MatlabConverters.nullSerializingConverter
                    .fromJson<Any>(
                        ids, MapTypeToken().type
                    ) as? HashMap<Int, String>
                if (map != null) {
                    groupIds = map
                }
            }

            // The first failing openStream stops the loop; streams opened before it stay in
            // streamSessions.
            var result: ResultCode = ErrorCode.NoError
            for (key in groupIds.keys) {
                when (key) {
                    DEFAULT_OUTBOUND_STREAM_GROUP -> {
                        // The outbound stream is opened when its group is activated.
                    }
                    else -> {
                        // Any key other than the audio group is named
                        // MOTION_SENSOR_STREAM_OUT_GROUP.
                        val groupName = when (key) {
                            DEFAULT_OUTBOUND_STREAM_GROUP -> "DEFAULT_OUTBOUND_STREAM_GROUP"
                            AUDIO_STREAM_OUT_GROUP -> "AUDIO_STREAM_OUT_GROUP"
                            else -> "MOTION_SENSOR_STREAM_OUT_GROUP"
                        }
                        val groupId = groupIds[key] ?: continue
                        val (dataStream, error) =
                            valriRexClient.openStream(groupId, { }, groupName)
                        if (error != DataStreamError.NoError) {
                            result = error
                            break
                        }
                        dataStream?.let {
                            streamSessions[key] = it
                        }
                    }
                }
            }

            // Codes are compared, not objects, so any non-zero code reaches handleError.
            if (result.code != DataStreamError.NoError.code) {
                handleError(result)
                return@post
            }

            val result2: ResultCode = DataStreamError.NoError
            if (result2.code != DataStreamError.NoError.code) {
                handleError(result2)
                return@post
            }

            // Open the websocket connection of the audio stream.
            groupIds[AUDIO_STREAM_OUT_GROUP]?.let { groupId ->
                valriRexClient.openConnection(groupId)
            }
        }
    }

    /**
     * Only ConnectionError and WebsocketError are acted on. For example, with attempts at 4 a
     * failure schedules a retry 2000 ms later and the count becomes 5; the next failure sets
     * Connected with the error instead.
     */
    private fun handleError(
        result: ResultCode,
    ) {
        // Once the client reports Closed, errors are dropped and no reconnect is scheduled.
        if (valriRexClient.connectionState == ConnectionState.Closed)
            return

        when (result) {
            DataStreamError.ConnectionError,
            DataStreamError.WebsocketError-> {
                // Retry the connection a limited number of times.
                if (reconnectAttempts < maxReconnectAttempts) {
                    valriRexClient.connectionState = ConnectionState.Reconnecting
                    setOutcome(Outcome.Active())
                    reconnectAttempts++
                    val timer = Timer()
                    reconnectTimer = timer
                    // The timer cancels itself after one run so that its thread ends; connect only
                    // posts work to the send handler, so calling it from the timer thread is fine.
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            timer.cancel()
                            connect()
                        }
                    }, reconnectDelayMs)
                } else
                    setOutcome(Outcome.Connected(result))
            }
        }
    }

    /**
     * DEFAULT_INBOUND_STREAM_GROUP subscribes with the callbacks stored under the default outbound
     * key; unknown names return without any work.
     */
    override fun await(groupName: String) {
        when (groupName) {
            "DEFAULT_INBOUND_STREAM_GROUP" -> {
                streamCallbacks[DEFAULT_OUTBOUND_STREAM_GROUP]?.let {
                    valriRexClient.subscribe(it, ::onSignalStreamActivated)
                }
                return
            }
            "AUDIO_STREAM_OUT_GROUP",
            "DEFAULT_OUTBOUND_STREAM_GROUP",
            "MOTION_SENSOR_STREAM_OUT_GROUP" -> {
            }
            else -> return
        }

        // For the three outbound names, producers are requested for every stored session, whatever
        // the name. Only the default outbound name also tries to resume the last producer stream.
        for (key in groupIds.keys) {
            if (key == DEFAULT_OUTBOUND_STREAM_GROUP && groupName == "DEFAULT_OUTBOUND_STREAM_GROUP") {
                val outboundStreamId = SensorPrefs.getLastProducerStream()
                if (outboundStreamId != null) {
                    val (streamResponse, error) =
                        valriRexClient.getStreamAttributes(outboundStreamId)
                    // A stored id that no longer resolves is cleared, so it is not tried again.
                    if (error != DataStreamError.NoError || streamResponse == null) {
                        SensorPrefs.clearLastProducerStream()
                    } else {
                        val (dataStream, openError) =
                            valriRexClient.openStream(
                                outboundStreamId,
                                { SensorPrefs.clearLastProducerStream() },
                                "DEFAULT_OUTBOUND_STREAM_GROUP"
                            )
                        if (openError == DataStreamError.NoError) {
                            dataStream?.let {
                                streamSessions[DEFAULT_OUTBOUND_STREAM_GROUP] = it
                                valriRexClient.requestProducer(it, ::onSignalProducerActivated)
                                // Wait up to ten seconds for the stream session.
                                it.latch.await(10L, TimeUnit.SECONDS)
                            }
                            // A resumed stream skips the generic request below; on any failure the
                            // loop falls through to whatever session is stored under the key.
                            if (dataStream != null) continue
                        }
                    }
                }
            }
            streamSessions[key]?.let {
                valriRexClient.requestProducer(it) { }
            }
        }
    }

    /**
     * Failures reported from outside go through the same retry logic.
     */
    override fun fail(result: ResultCode) {
        handleError(result)
    }

    override fun finish() {
        setOutcome(Outcome.Failed())
    }

    /**
     * The outcome change is posted to the receive thread, and only once the default outbound id
     * exists.
     */
    fun onSignalStreamActivated() {
        if (groupIds[DEFAULT_OUTBOUND_STREAM_GROUP] != null) {
            recvHandler?.post {
                setOutcome(Outcome.Busy())
            }
        }
    }

    fun onSignalProducerActivated() {
        setOutcome(Outcome.Cancelled())
    }
}
