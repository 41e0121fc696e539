/*
 * Keeps two sensing clients alive in a bound Android service, turns messages from the current
 * sensing session into local broadcasts, and runs a heartbeat with a timeout. Client rebuilds are
 * started from onStartCommand and from connectivity recovery on an IO coroutine. onMessage adopts
 * a session, handles handshake statuses and starts the fixed-rate StatusPoller. Each poll runs
 * check, which sends the ok code and arms a one-shot deadline; the deadline broadcasts a failed
 * handshake unless an ok or data acknowledgement cancels it first. Clients, executors and message
 * handling are guarded by lock, while currentSession, connected and checkScheduled sit under the
 * service's own monitor, always taken inside lock when both are held.
 */
package app.ui

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.IBinder
import com.mathworks.matlabmobile.MatlabApplication
import java.io.Serializable
import java.util.Objects
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Receives onMessage and onStateChanged callbacks as a MessageHandler, and is torn down either by
 * the system through onDestroy or by itself through finishSession and stopSelf.
 */
class CommunicationService : Service(), MessageHandler {

    /** Binder handed to clients. */
    inner class LocalBinder : Binder()

    /**
     * The same binder instance is returned on every bind.
     */
    private val binder = LocalBinder()
    /**
     * One poller instance is reused each time startPolling creates a fresh executor.
     */
    private val statusPoller = StatusPoller()
    /**
     * Cancelled in onDestroy, which is why every coroutine launched here checks isActive before
     * rebuilding clients.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Serializes client replacement, executor changes, message handling and each poll run. It is
     * internal so ConnectionCheckTask can take it. The monitor of the service itself is a separate
     * lock, used for the three session flags.
     */
    internal val lock = Any()

    /** Session whose messages are currently handled. */
    private var currentSession: SensingSession? = null

    /** Whether the handshake with the current session has succeeded. */
    private var connected = false

    private var running = false

    /** Reported interval, used as the polling cadence and the timeout basis. */
    private var pollInterval: Long? = null

    /** Whether a timeout deadline is currently scheduled. */
    private var checkScheduled = false

    /** Recurring status-check executor. */
    private var pollExecutor: ScheduledThreadPoolExecutor? = null

    /**
     * Handle of the fixed-rate poll; onMessage restarts polling when it is null or cancelled.
     */
    private var pollFuture: ScheduledFuture<*>? = null

    /** Single-slot executor for the one-shot timeout deadline. */
    private var timeoutExecutor: ScheduledThreadPoolExecutor? = null

    /**
     * Replaced on every scheduleTimeout, and cancelled by an ok or data acknowledgement or by an
     * interval change.
     */
    private var timeoutFuture: ScheduledFuture<*>? = null

    /**
     * The extra reads true when connectivity is lost; a missing extra counts as recovery.
     */
    private val connectivityReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onConnectivityChanged(intent.getBooleanExtra("noConnectivity", false))
        }
    }

    /**
     * Internal so ConnectionCheckTask can inspect them; both are set by ensureClients and cleared
     * by closeAll.
     */
    internal var mobileClient: MobileSensingClient? = null
    internal var streamClient: SensingStreamClient? = null

    override fun onBind(intent: Intent?): IBinder {
        running = true
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        // Registration here is paired with the unregister in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            connectivityReceiver, IntentFilter(MatlabApplication.internetStateAction)
        )
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The rebuild runs off the main thread; the isActive check skips it if onDestroy cancelled
        // the scope while the coroutine waited for the lock.
        scope.launch { synchronized(lock) { if (isActive) ensureClients() } }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        running = false
        // Cancelled first: a rebuild queued from onStartCommand or a connectivity change, or
        // waiting for the lock, then does nothing once the clients are closed.
        scope.cancel()
        // Executor changes happen under lock, so they do not interleave with startPolling,
        // stopPolling or a running check.
        synchronized(lock) {
            val executor = pollExecutor
            if (executor != null) {
                if (!executor.isTerminating && !executor.isShutdown) {
                    executor.shutdownNow()
                    pollExecutor = null
                }
            }
            timeoutExecutor?.shutdownNow()
            timeoutExecutor = null
        }
        // Unregistered before the clients close, so no further connectivity change reaches this
        // instance.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(connectivityReceiver)
        closeAll()
        super.onDestroy()
        // Resets process-wide state held outside the service, so a later service instance starts
        // without it.
        if (Defaults.defaultOffset != 0L) {
            Defaults.defaultOffset = 0L
        }
        LocationTracker.reset()
    }

    /**
     * Clear the current session and rebuild both clients.
     *
     * A client that is busy or ready is kept; any other client is closed
     * and replaced.
     */
    fun ensureClients() {
        // Dropping the session and the connected flag lets onMessage adopt whichever session
        // speaks next. The shown callers invoke this while holding lock.
        synchronized(this) { currentSession = null }
        synchronized(this@CommunicationService) { connected = false }

        // Keep a client that is busy or ready; release any other.
        val savedMobile = mobileClient
        // For example, a client in a Failed or Cancelled state is closed and replaced below, while
        // a Busy one is kept as is.
        if (savedMobile != null) {
            savedMobile.state
            if ((savedMobile.state is Outcome.Busy
                || savedMobile.state is Outcome.Ready) == false
            ) {
                savedMobile.close()
                mobileClient = null
            }
        }
        val savedStream = streamClient
        if (savedStream != null) {
            savedStream.state
            if (savedStream.state is Outcome.Busy ||
                savedStream.state is Outcome.Ready
            ) {
            } else {
                savedStream.close()
                streamClient = null
            }
        }

        // Construct when absent.
        if (mobileClient == null) {
            mobileClient = MobileSensingClient(this)
        }
        if (streamClient == null) {
            streamClient = SensingStreamClient(this)
        }
    }

    /**
     * Read under the monitor so that poll and timeout threads see writes made while handling
     * messages.
     */
    private fun isMonitoring(): Boolean = synchronized(this) { checkScheduled }

    private fun isConnected(): Boolean = synchronized(this) { connected }


    /**
     * Each call reads the field afresh, so a caller that calls it twice can see two different
     * sessions.
     */
    fun activeSession(): SensingSession? = synchronized(this) { currentSession }


    fun isSessionBusyOrCancelled(): Boolean =
        activeSession()?.state is Outcome.Busy
            || activeSession()?.state is Outcome.Cancelled


    /**
     * Takes lock and then the monitor, the same nesting order that onMessage uses.
     */
    private fun closeAll() {
        synchronized(lock) {
            mobileClient?.close()
            streamClient?.close()
            mobileClient = null
            streamClient = null
            synchronized(this) { currentSession = null }
            synchronized(this) { connected = false }
        }
    }

    /**
     * Broadcast a connection-state change with [detail] as its status.
     */
    private fun broadcastConnectionStatus(established: Boolean, detail: String?) {
        val action = if (established) "CONNECTION_RESTORED" else "CONNECTION_LOST"
        // The detail travels as the CONNECTION_STATUS extra, for example "internet" on loss or a
        // session's display name on restore.
        val intent = SensorIntent(action).apply { putExtra("CONNECTION_STATUS", detail) }
        // A local broadcast stays inside this process; applicationContext keeps it independent of
        // any activity.
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
    }

    /** Start the recurring status poll. Does nothing if one is already running. */
    private fun startPolling() {
        // The first check runs at once, then every effectiveInterval seconds; for a reported
        // interval of 30 the period is 27. removeOnCancelPolicy drops cancelled tasks from the
        // executor queue.
        synchronized(lock) {
            if (pollExecutor == null) {
                val executor = ScheduledThreadPoolExecutor(1)
                executor.removeOnCancelPolicy = true
                pollExecutor = executor
                // The period is fixed when scheduled, so a new interval takes effect only through
                // the stop-and-start that onMessage performs.
                pollFuture = pollExecutor?.scheduleAtFixedRate(
                    statusPoller,
                    0L,
                    effectiveInterval(),
                    TimeUnit.SECONDS
                )
            }
        }
    }

    /** Stop the recurring status poll. */
    private fun stopPolling(interrupt: Boolean) {
        synchronized(lock) {
            // The flag decides whether a check that is already running is interrupted when its
            // future is cancelled.
            pollFuture?.cancel(interrupt)
            pollExecutor?.shutdownNow()
            // Clearing the field is what lets the next startPolling build a new executor.
            pollExecutor = null
        }
    }

    /**
     * Tear everything down and end the service.
     *
     * The failure code is sent to the active session, then polling stops,
     * both clients are closed and the service stops itself.
     */
    internal fun finishSession() {

        // Abort any live upload before closing.
        val uploads = LocationTracker.uploadService()
        // There may be no upload service, in which case nothing is cancelled.
        uploads?.cancelUpload()

        val active = activeSession()
        if (active != null) {
            // The fail code goes out twice: once with stream arguments through send, and once on
            // channel 0.
            sendMessage(ProtocolMessage.keys.failCode().toLong(), active)
            deliverMessage(ProtocolMessage.keys.failCode().toLong(), active)
        }
        synchronized(this) { connected = false }
        // Polling stops before the clients close, so no further check runs against clients that
        // are being released.
        stopPolling(false)
        closeAll()
        // Stopping the service leads to onDestroy, which shuts down the executors and the scope.
        stopSelf()
    }

    private fun buildMessage(code: Long): Message2 {
        isMonitoring()
        // The device id is switched globally before each message: the primary id while connected,
        // the fallback id otherwise.
        val id = if (isConnected())
            DeviceInfo.primaryId() else DeviceInfo.fallbackId()
        DeviceInfo.setId(id)
        // The code is narrowed to Int for ProtocolMessage.
        return Message2(ProtocolMessage(code.toInt()))
    }

    /**
     * Send a protocol message with [code] over [session], attaching the
     * stream client's code names when it has them.
     */
    internal fun sendMessage(code: Long, session: SensingSession?) {
        if (session != null) {
            val message = buildMessage(code)
            // Stream arguments are attached only when a stream client exists and has group ids.
            val reducer = streamClient?.groupIds
            if (reducer != null) {
                message.protocolMessage?.setStreamArgs(reducer)
            }
            session.send(message)
        }
    }

    /**
     * Send a protocol message with [code] over [session] on channel 0.
     */
    internal fun deliverMessage(code: Long, session: SensingSession?) {
        if (session != null) {
            val message = buildMessage(code)
            // Unlike sendMessage, this goes out on channel 0 and without stream arguments.
            session.sendTo(0, message)
        }
    }


    /**
     * React to network connectivity changes.
     *
     * On loss, the lost connection is broadcast and both clients are closed.
     * On recovery, the clients are rebuilt through [ensureClients] if no
     * session is active.
     */
    fun onConnectivityChanged(lost: Boolean) {
        if (lost) {
            // Handled synchronously on the receiver's thread; closeAll takes lock, so this waits
            // for any message or check in progress.
            broadcastConnectionStatus(false, "internet")
            closeAll()
        } else {
            scope.launch {
                synchronized(lock) {
                    // The rebuild is skipped while a session has been adopted, because
                    // ensureClients would clear it.
                    if (isActive && activeSession() == null
                    ) {
                        ensureClients()
                    }
                }
            }
        }
    }


    /**
     * Interpret a message arriving from [session].
     *
     * While another session is connected, the message is answered with the
     * data code and otherwise ignored. A body without a name carries a
     * handshake status that drives the polling and timeout machinery; a
     * named body is turned into the matching broadcast.
     */
    override fun onMessage(bodyMap: Map<String, Any>?, session: SensingSession) {
        // The whole message is handled under lock, so it never overlaps a poll check, a rebuild or
        // a teardown.
        synchronized(lock) {
            activeSession()?.displayName
            session.displayName
            isConnected()
            // When a current session is connected, a message from any other session gets only the
            // data code. For example, with A connected, a message from B is answered and then
            // dropped. Without a connected current session, the sender becomes current.
            if (activeSession() != null && isConnected()) {
                if (activeSession() != session) {
                    if (isConnected()) {
                        sendMessage(ProtocolMessage.keys.dataCode().toLong(), session)
                    }
                    return
                }
            } else {
                synchronized(this) { currentSession = session }
            }

            @Suppress("UNCHECKED_CAST")
            val code = (bodyMap as? HashMap<String, Any?>)?.get(Message2.typeKey()) as? Number
            val action = code?.toInt()
            // Code 0 carries a body to act on.
            if (action == 0) {
                @Suppress("UNCHECKED_CAST")
                val body2 = (bodyMap as? HashMap<String, Any?>)?.get(Message2.controlMsgKey())
                        as? Map<String, Any?>
                var broadcast: Intent? = null
                if (body2 != null) {

                    // A body with no name is a handshake status; a named body is a command turned
                    // into a broadcast.
                    val name = body2.get(ProtocolMessage.keys.nameKey()) as String?

                    if (name == null) {
                        // Record the reported accuracy while none is known yet.
                        val status = body2.get(ProtocolMessage.keys.arrayIdKey()) as? Int
                        // Accuracy is recorded only while it is still 0.0 and the status is not
                        // ping. A value of "3.5" sets 3.5, while an unparsable string keeps 0.0.
                        // With no value, an ok or data status sets 1.0 and any other status sets
                        // 0.0. The status is read with as? Int, so a number stored as another type
                        // gives null here and leads to 0.0.
                        if (status != ProtocolMessage.keys.pingCode()) {
                            if ((LocationTracker.accuracy() == 0.0)) {
                                val h = LocationTracker.accuracy()
                                val value = body2.get(ProtocolMessage.keys.valueKey()) as String?
                                LocationTracker.setAccuracy(
                                    if (value != null) {
                                        try {
                                            value.toDouble()
                                        } catch (e: NumberFormatException) {
                                            h
                                        }
                                    } else when (status) {
                                        ProtocolMessage.keys.okCode(),
                                        ProtocolMessage.keys.dataCode() -> 1.0
                                        else -> 0.0
                                    }
                                )
                            }
                        }

                        // Pick the handshake broadcast for the status.
                        val arrayId = body2.get(ProtocolMessage.keys.arrayIdKey()) as? Number
                        // Only ok or data, and fail, produce a handshake broadcast; stop and ping
                        // produce none.
                        when (arrayId?.toInt()) {
                            ProtocolMessage.keys.okCode(),
                            ProtocolMessage.keys.dataCode() -> broadcast =
                                SensorIntent("MOBILEDEV_HANDSHAKE_OK")

                            ProtocolMessage.keys.failCode() -> broadcast =
                                SensorIntent("MOBILEDEV_HANDSHAKE_FAILED")
                        }
                        arrayId!!

                        // Adopt the reported interval as the cadence and timeout basis.
                        when (arrayId?.toInt()) {
                            ProtocolMessage.keys.okCode(),
                            ProtocolMessage.keys.dataCode(),
                            ProtocolMessage.keys.failCode(),
                            ProtocolMessage.keys.stopCode(),
                            ProtocolMessage.keys.pingCode() -> {
                                // The interval is read as whole seconds.
                                val interval = (body2[ProtocolMessage.keys.intervalKey()] as? Number)?.toInt()?.toLong()

                                // The poller restarts only when a reported interval differs from
                                // the stored one. For example, going from 60 to 30 restarts it
                                // with a 27-second period and cancels the pending deadline. A
                                // missing interval leaves everything as it was.
                                if (interval != null && pollInterval == null || interval != null && pollInterval != interval) {
                                    pollInterval = interval
                                    stopPolling(true)
                                    timeoutFuture?.cancel(true)
                                    startPolling()
                                }

                                // Dispatch on the acknowledgement status.
                                when (arrayId?.toInt()) {
                                    // Ok clears the pending check and replies with the data code
                                    // on channel 0. The data code with stream arguments goes out
                                    // only on the change from disconnected to connected.
                                    ProtocolMessage.keys.okCode() -> {
                                        synchronized(this) { checkScheduled = false }
                                        timeoutFuture?.cancel(true)
                                        activeSession()?.sendTo(
                                            0,
                                            buildMessage(ProtocolMessage.keys.dataCode().toLong())
                                        )
                                        // Send the data code only when newly connected.
                                        val reconnected = isConnected()
                                        synchronized(this) { connected = true }
                                        if (!reconnected) {
                                            sendMessage(
                                                ProtocolMessage.keys.dataCode().toLong(),
                                                activeSession()
                                            )
                                        }
                                    }

                                    // A data acknowledgement only marks the service connected and
                                    // clears the pending deadline.
                                    ProtocolMessage.keys.dataCode() -> {
                                        synchronized(this) { checkScheduled = false }
                                        synchronized(this) { connected = true }
                                        timeoutFuture?.cancel(true)
                                    }

                                    // On fail, the session gets a final data code and is then
                                    // dropped, so the next session to speak is adopted.
                                    ProtocolMessage.keys.failCode() -> {
                                        synchronized(this) { connected = false }
                                        sendMessage(ProtocolMessage.keys.dataCode().toLong(), activeSession())
                                        synchronized(this) { currentSession = null }
                                        synchronized(this) { connected = false }
                                    }

                                    ProtocolMessage.keys.stopCode() -> {
                                    }

                                    // A ping is answered with the data code over the current
                                    // session.
                                    ProtocolMessage.keys.pingCode() -> {
                                        sendMessage(ProtocolMessage.keys.dataCode().toLong(), activeSession())
                                    }
                                }
                                // Makes sure polling runs even when no interval changed. With no
                                // interval ever reported, the period is DEFAULT_INTERVAL, 60
                                // seconds, without the 10% cut.
                                if ((pollFuture?.isCancelled == true) || (pollFuture == null)) {
                                    startPolling()
                                }
                                // While connected, readings, frames and device errors go out on
                                // the session's channel of their type.
                                LocationTracker.sender = if (isConnected()) { message ->
                                    activeSession()?.sendTo(message.type, message)
                                } else null
                            }
                        }
                    } else {
                        // Names are matched without regard to case; an unknown name yields null,
                        // so nothing is broadcast.
                        var action: Intent? = when {
                            name.equals(ProtocolMessage.keys.sensorOnName(), ignoreCase = true) ||
                                name.equals(ProtocolMessage.keys.sensorOffName(), ignoreCase = true) -> {
                                val a = if (name.equals(ProtocolMessage.keys.sensorOnName(), ignoreCase = true)) SensorIntent(
                                    "SENSOR_SWITCH_ON"
                                ) else SensorIntent("SENSOR_SWITCH_OFF")
                                // SENSOR_TYPE is added only when the payload is a number.
                                val type = (body2[ProtocolMessage.keys.payloadKey()] as? Number)?.toInt()
                                type?.let { a.putExtra("SENSOR_TYPE", it) }
                                a
                            }

                            name.equals(ProtocolMessage.keys.acquireOnName(), ignoreCase = true) -> SensorIntent(
                                "ACQUIRE_ON"
                            )

                            name.equals(ProtocolMessage.keys.acquireOffName(), ignoreCase = true) -> SensorIntent(
                                "ACQUIRE_OFF"
                            )

                            name.equals(ProtocolMessage.keys.sampleRateName(), ignoreCase = true) -> {
                                val a = SensorIntent("SET_SAMPLE_RATE")
                                // A string rate is passed as is and a numeric rate as a Double;
                                // any other payload leaves the intent without a rate extra.
                                when (val rate = body2[ProtocolMessage.keys.payloadKey()]) {
                                    is String -> a.putExtra("SENSOR_SAMPLE_RATE", rate)
                                    is Number -> a.putExtra(
                                        "SENSOR_SAMPLE_RATE", rate.toDouble()
                                    )

                                    else -> null
                                }
                                a
                            }

                            // Camera commands carry their payload under CAMERA_ARGS, and the
                            // microphone commands below use MICROPHONE_ARGS.
                            name.equals(ProtocolMessage.keys.snapshotName(), ignoreCase = true) ->
                                buildIntentFromMap(body2, "SNAPSHOT_ACTION", "CAMERA_ARGS")


                            name.equals(ProtocolMessage.keys.openCameraName(), ignoreCase = true) ->
                                buildIntentFromMap(body2, "OPEN_CAMERA_ACTION", "CAMERA_ARGS")

                            name.equals(ProtocolMessage.keys.closeCameraName(), ignoreCase = true) ->
                                buildIntentFromMap(body2, "CLOSE_CAMERA_ACTION", "CAMERA_ARGS")

                            name.equals(ProtocolMessage.keys.autofocusName(), ignoreCase = true) ->
                                buildIntentFromMap(body2, "SET_AUTOFOCUS_MODE_ACTION", "CAMERA_ARGS")

                            name.equals(ProtocolMessage.keys.flashName(), ignoreCase = true) ->
                                buildIntentFromMap(body2, "SET_FLASH_MODE_ACTION", "CAMERA_ARGS")

                            name.equals(ProtocolMessage.keys.resolutionName(), ignoreCase = true) ->
                                buildIntentFromMap(body2, "SET_RESOLUTION", "CAMERA_ARGS")

                            name.equals(ProtocolMessage.keys.micName(), ignoreCase = true) ->
                                buildIntentFromMap(body2, "SET_MIC", "MICROPHONE_ARGS")

                            name.equals(ProtocolMessage.keys.micRateName(), ignoreCase = true) ->
                                buildIntentFromMap(body2, "SET_MIC_SAMPLE_RATE", "MICROPHONE_ARGS")

                            name.equals(ProtocolMessage.keys.zoomName(), ignoreCase = true) ->
                                buildIntentFromMap(body2, "SET_CAMERA_ZOOM", "CAMERA_ARGS")

                            else -> null
                        }
                        broadcast = action
                    }
                }
                // At most one broadcast is sent per message.
                if (broadcast != null) {
                    LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(broadcast)
                }
            }
        }
    }


    /**
     * Dispatches on the state the session is leaving.
     */
    override fun onStateChanged(previous: Outcome, current: Outcome, session: SensingSession) {
        if (previous is Outcome.Busy) {
            // Leaving Busy without a connected session starts a handshake: the ok code is sent
            // both ways and polling begins. The restored broadcast is sent in either case.
            if (activeSession() == null ||
                isConnected() == false
            ) {
                sendMessage(ProtocolMessage.keys.okCode().toLong(), session)
                deliverMessage(ProtocolMessage.keys.okCode().toLong(), session)
                startPolling()
            }
            broadcastConnectionStatus(true, session.displayName)
        }
        else  if (previous is Outcome.Cancelled) {
             // Leaving Cancelled resends the ok code both ways without starting polling.
             sendMessage(ProtocolMessage.keys.okCode().toLong(), session)
             deliverMessage(ProtocolMessage.keys.okCode().toLong(), session)
        }
        else if (previous is Outcome.Connected) {
             val bodyMap = previous.result
            // With the network up, the recorded accuracy decides which dropped connection ends the
            // service. At 0.0, any drop ends it while either client is Connected; below 4.0, for
            // example 1.0 from an ok status, only the mobile client does; otherwise only the
            // stream client does.
            if (NetworkUtils.isConnected(NetworkUtils.activeNetwork())) {
                 if (LocationTracker.accuracy() == 0.0) {
                     if (streamClient?.state is Outcome.Connected ||
                        mobileClient?.state is Outcome.Connected) {
                        broadcastConnectionStatus(false, session.displayName)
                        finishSession()
                    }
                }
                 else if (LocationTracker.accuracy() < 4.0) {
                         if (session == mobileClient) {
                            broadcastConnectionStatus(false, null)
                            finishSession()
                        }
                } else {
                    if (session == streamClient ) {
                        broadcastConnectionStatus(false, null)
                        finishSession()
                    }
                }
             }
            else {
                // Without an active network, the drop is handled like a lost connectivity
                // broadcast.
                onConnectivityChanged(true)
            }
        }
        else if (previous is Outcome.Failed) {
            // Only a failure of the current session is handled: the failure is broadcast, the
            // session is dropped and then closed.
            if (activeSession() != null &&
                session == activeSession()) {
                LocalBroadcastManager.getInstance(applicationContext)
                    .sendBroadcast(SensorIntent("MOBILEDEV_HANDSHAKE_FAILED"))
                synchronized(this) { currentSession = null }
                synchronized(this) { connected = false }
                session.close()
            }
         }

    }

    private fun sendInterrupted() {
        LocalBroadcastManager.getInstance(applicationContext)
            .sendBroadcast(SensorIntent("CONNECTION_INTERRUPTED"))
    }

    /**
     * Run a single status check on the polling executor.
     *
     * A busy or cancelled session gets the ok code and a timeout deadline is
     * armed; otherwise an interruption is broadcast if the session is active.
     */
    private fun check() {
        // Runs on the poll thread while StatusPoller holds lock.
        if (isSessionBusyOrCancelled()) {
            // Send the ok code, then arm the timeout deadline.
            deliverMessage(ProtocolMessage.keys.okCode().toLong(), activeSession())
            // Each check while Busy or Cancelled re-arms the deadline, replacing timeoutFuture.
            scheduleTimeout()
        } else {
            // An Active session that is neither Busy nor Cancelled gets an interruption broadcast
            // instead.
            if (activeSession()?.state is Outcome.Active) {
                sendInterrupted()
            }
        }
    }

    /**
     * Schedule a one-shot deadline: if it runs while a check is still pending
     * and was not cancelled by an acknowledgement, a failed handshake is
     * broadcast.
     */
    private fun scheduleTimeout() {
        // Created on the first deadline and kept until onDestroy shuts it down.
        if (timeoutExecutor == null) {
            timeoutExecutor = ScheduledThreadPoolExecutor(1)
        }
        if (ConnectivityUtils.isDisconnected(applicationContext)) {
            val q = timeoutExecutor?.queue?.size
            isMonitoring()
         }
        // The flag goes false while scheduling and true afterwards; the deadline fires only if it
        // is still true, meaning no ok or data acknowledgement cleared it first.
        synchronized(this) { checkScheduled = false }
        // The delay is the effective interval less a further 10%.
        timeoutFuture = timeoutExecutor?.schedule(Runnable {
            Objects.toString(timeoutFuture)
            timeoutFuture?.isCancelled
            if (timeoutFuture != null) {
                isMonitoring()
                if (isMonitoring() && timeoutFuture?.isCancelled == false) {
                    // Report the failed handshake and mark the service disconnected.
                    LocalBroadcastManager.getInstance(applicationContext)
                        .sendBroadcast(SensorIntent("MOBILEDEV_HANDSHAKE_FAILED"))
                    // With connected false, onMessage adopts the next session that speaks.
                    synchronized(this) { connected = false }
                }
            }
        }, effectiveInterval() - (effectiveInterval() * 0.1).toLong(), TimeUnit.SECONDS)
        synchronized(this) { checkScheduled = true }
    }

    private fun effectiveInterval(): Long {
        // Truncating 10%: 30 gives 27, 5 gives 5; a value below 1 is raised to 1, since
        // scheduleAtFixedRate rejects a non-positive period.
        return (pollInterval?.let { it - (it * 0.1).toLong() } ?: DEFAULT_INTERVAL).coerceAtLeast(1L)
    }

    /** Periodic runner that drives [check] on the polling executor. */
    inner class StatusPoller : Runnable { override fun run() = synchronized(lock) { check() } }

    companion object {
        private const val TAG = "CommunicationService"
        /**
         * In seconds; used without the 10% cut when no interval has been reported.
         */
        private const val DEFAULT_INTERVAL = 60L

        /**
         * Exposes the private tag constant.
         */
        fun tag(): String {
            return TAG
        }

        /**
         * Build an intent for [action] carrying the payload of [body] as the
         * extra [argsKey].
         */
        private fun buildIntentFromMap(
            body: Map<String, Any?>,
            action: String,
            argsKey: String
        ): SensorIntent {
            // Map payloads are copied into a HashMap so the extra can be passed as Serializable.
            // Strings, Doubles, Longs, Ints and Booleans are stored directly; any other type, for
            // example a list, leaves the intent with no args extra.
            val intent = SensorIntent(action)
            val payload = body[ProtocolMessage.keys.payloadKey()]
            if (payload != null) {
                if (payload is Map<*, *>) {
                    // A map payload is copied into a HashMap extra.
                    intent.putExtra(argsKey, HashMap(payload))
                } else if (payload is String) {
                    intent.putExtra(argsKey, payload)

                } else if (payload is Double) {
                    intent.putExtra(argsKey, payload as Serializable)

                } else if (payload is Long) {
                    intent.putExtra(argsKey, payload as Serializable)

                } else if (payload is Int) {
                    intent.putExtra(argsKey, payload as Serializable)

                } else if (payload is Boolean) {
                    intent.putExtra(argsKey, payload as Serializable)

                }
            }
            return intent
        }
    }

}
