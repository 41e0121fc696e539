/*
 * Wraps an ApsClient in a pub/sub connection that tracks its state through connect, automatic
 * reconnect and shutdown. The init block creates the client only when the map source supplies all
 * four required strings; otherwise client stays null, and connect, subscribe and publish do
 * nothing or return error codes. Socket events arrive through the overridden callbacks. onOpen
 * resets the retry count and resends queued publishes, while onClosed and onError either schedule
 * a timed reconnect or end in Disconnected or FatallyDisconnected. Incoming messages are routed to
 * the dispatcher registered for their topic in subscriptions.
 */
package app.ui

import android.util.Log
import com.mathworks.matlabmobile.MatlabApplication
import java.util.Timer
import java.util.TimerTask

open class ApsPubSubClient private constructor(mapSource: MapSource?, var clientId: String, callbacks: LoadCallbacks):AbstractConnection2(callbacks),
    ProfileCallbacks {
    /**
     * Up to ten reconnect attempts, 2000 ms apart, are made before the connection is declared
     * fatally disconnected.
     */
    private val maxRetries:Int = 10
    private val reconnectDelay:Long = 2000
    /**
     * Cleared once retries run out; after that, onError fails the connection instead of
     * rescheduling.
     */
    private var canRetry: Boolean = true

    // Publishes that failed on a closed socket; resent once connected again
    private val pendingPublishes = ArrayList<Pair<String, Any>>()
    /**
     * Null when the map source lacks a required value, and set to null again by release.
     */
    var client:ApsClient?
    private var retryCount = 0
    init{
        var userName:String = ""
        client = null
        if(mapSource != null)
        {
            val map = mapSource.toMap()
            if(map != null) {
                val authNzEndPoint = map["AUTHNZ_END_POINT"] as? String
                val wsEndPoint = map["WEBSOCKET_END_POINT"] as? String
                val user = map["USER_ID"] as? String
                val mwaToken = map["AUTH_TOKEN"] as? String
                // A missing entry, or an entry that is not a String, leaves client null.
                if (authNzEndPoint != null && wsEndPoint != null && user != null && mwaToken != null) {
                    val config = ApsConfig(authNzEndPoint, wsEndPoint, user, mwaToken!!)
                    client = ApsClient(config, this)
                }
                if(client != null) {
                    userName = client!!.user
                }
            }
        }
    }

    /**
     * The default id appends a random number from 1 to 1000, so two instances may end up with the
     * same id.
     */
    constructor(mapSource: MapSource?, callbacks:LoadCallbacks,clientId:String = "ApsPubSubClient"+(1..1000).random()):this(mapSource,clientId,callbacks)
    {
        retryCount = 0
        canRetry = true
    }

    fun connect()
    {
        // Calls made while connected or connecting are ignored. Reconnecting is kept as it is so
        // onOpen can tell a reconnect from a first connect.
        if(state != ConnectionState.Connected && state != ConnectionState.Connecting)
        {
            if(state != ConnectionState.Reconnecting)
                state = ConnectionState.Connecting
            val client1 = client
            if(client1 != null)
            {
                val userId = client1.user
                client1.connect()
            }
        }
    }

    /**
     * Setting Disconnecting before closing makes the resulting onClosed report an unsubscribe
     * rather than schedule a reconnect.
     */
    final override fun close()
    {
        if(state != ConnectionState.Closed)
            state = ConnectionState.Disconnecting
        val client1 = client
        if(client1 != null)
            client1.close()
    }

    private fun scheduleReconnect()
    {
        if(retryCount < maxRetries)
        {
            state = ConnectionState.Reconnecting
            // Only the first attempt in a run calls onReconnect; onOpen resets retryCount to 0.
            if(retryCount == 0)
                callbacks?.onReconnect(this)
            retryCount ++
            val timer = Timer()
            timer.schedule(object: TimerTask() {
                override fun run() {
                    timer.cancel()
                    connect()
                }
            }, reconnectDelay)
        }
        else
        {
            canRetry = false
            state = ConnectionState.FatallyDisconnected
            callbacks?.onFailure(DataStreamError.WebsocketError, this)
        }
    }

    final override fun onClosed(event: Int) {
        // Close events that arrive after the connection has already ended are ignored.
        if(listOf(ConnectionState.Disconnected, ConnectionState.FatallyDisconnected, ConnectionState.Closed).contains(state))
            return
        // Only a close carrying the reconnect event code, during a disconnect that was not
        // requested, leads to a retry.
        if(state == ConnectionState.Disconnecting || event != ApsClient.reconnectEvent())
        {
            state = ConnectionState.Disconnected
            callbacks?.onUnsubscribe(this)
        } else{
            scheduleReconnect()
        }
    }

    final override fun onOpen() {
        // Read before state is overwritten, so that a reconnect calls onReady and a first connect
        // calls onSubscribe.
        val isReconnecting = state == ConnectionState.Reconnecting
        state = ConnectionState.Connected
        retryCount = 0
        if (isReconnecting) {
            callbacks?.onReady(this)
        } else {
            callbacks?.onSubscribe(this)
        }
        // Resends the queued publishes; any entry that fails again stays queued for the next open.
        val iterator = pendingPublishes.iterator()
        while (iterator.hasNext()) {
            val (topic, payload) = iterator.next()
            val result = sendMessage(topic, payload)
            if (result == DataStreamError.NoError) {
                iterator.remove()
            }
        }
    }

    final override fun onError(code: DataStreamError) {
        if(state == ConnectionState.Closed)
            return
        if(code != DataStreamError.NoError)
        {
            // Once retries are exhausted, any further error reports a failure and closes the
            // client.
            if(!canRetry) {
                state = ConnectionState.FatallyDisconnected
                callbacks?.onFailure(code,this)
                client?.close()
            }
            else
                scheduleReconnect()
        }
    }

    final override fun onMessage(topic: String, payload: Any?)
    {
        dispatch(topic, payload)
    }

    final override fun onSubscribed(topic: String) {
        callbacks?.onTopicPublished(topic, this)
    }

    final override fun onSubscribeError(topic: String, error: DataStreamError) {
        callbacks?.onFailure(error, this)
    }

    final override fun onTopicError(topic: String, error: DataStreamError) {
        callbacks?.onFailure(error, this)
    }

    final override fun onUnsubscribed(topic: String) {
        callbacks?.onTopicRemoved(topic, this)
    }

    final override fun requestSubscribe(topic: String): ResultCode {
        // Returns GenericError when there is no client.
        return client?.send(ApsMessages.subscribeJson(client!!.topicPath(topic))) ?: DataStreamError.GenericError
    }

    final override fun requestUnsubscribe(topic: String) {
        client?.send(ApsMessages.unsubscribeJson(client!!.topicPath(topic)))
    }

    private fun sendMessage(topic: String, message: Any):ResultCode {
        // Only String payloads are sent; any other type returns DataFormatError, and a null client
        // returns PublishError.
        var result: ResultCode = DataStreamError.DataFormatError
        if(message is String)
        {
            result = client?.send(ApsMessages.publishJson(client!!.topicPath(topic),message as String)) ?: DataStreamError.PublishError
        }
        return result
    }

    final override fun publish(topic:String, message: Any):ResultCode {
        var result = sendMessage(topic,message)
        // Only a closed socket queues the message; other errors go back to the caller with no
        // retry.
        if(result == DataStreamError.WebsocketClosed)
            pendingPublishes.add(Pair(topic, message))
        return result
    }


    fun dispatch(topic: String, event:Any?) {
        // Null payloads and topics with no registered dispatcher are dropped. Exceptions thrown by
        // a dispatcher are logged so they do not propagate into the client's callback.
        if (event != null)
        {
            val dispatcher = subscriptions[topic]
            if(dispatcher != null) {
                try {
                    dispatcher.onMessage(topic, event, this)
                } catch (e: Throwable) {
                    Log.e("ApsPubSubClient", Log.getStackTraceString(e))
                }
            }
        }
    }

    final override fun release() {
        super.release()
        val client1 = client
        if(client1 != null)
            client1.close()
        if(client1 != null)
            // Under the client's lock, removes the stored entry keyed by session key, token and
            // license key, then detaches the state listener.
            synchronized(client1) {
                val instance = SharedDataStore.instance()
                instance.remove(
                    MatlabApplication.sessionKey(),
                    client1.config.mwaToken,
                    LicenseSettings.licenseKey()
                )
                client1.stateListener = null
            }
        client = null
    }
}
