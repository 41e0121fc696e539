package app.ui

/**
 * This is an abstract class representing a connection and implementing the `Subscriber` interface.
 * It maintains a collection of subscriptions as a HashMap with topic keys and Dispatcher values.
 * The class also maintains a state of the connection, which can be one of the states defined in the `ConnectionState` enum.
 * The class has methods for releasing the client, snapshotting the state, subscribing and un-subscribing to topics, and closing the connection.
 * Implementing classes must define the `requestSubscribe` and `requestUnsubscribe` methods; the `LoadCallbacks` reference is passed to the constructor.
 *
 * Note: synchronized() is used with `this` on subscription related methods because the subscriptions are **shared data**.
 */
abstract class AbstractConnection2(client: LoadCallbacks?) : Subscriber {

    var callbacks: LoadCallbacks? = client
    var subscriptions: HashMap<String, Dispatcher> = HashMap<String, Dispatcher>()
    var state: ConnectionState = ConnectionState.Disconnected

    abstract fun requestSubscribe(topic: String): ResultCode
    abstract fun requestUnsubscribe(topic: String)

    // release the client from holding the reference
    override fun release() {
        callbacks = null
    }

    override fun snapshot(): ConnectionState {
        return state
    }

    override fun subscribe(topic: String, dispatcher: Dispatcher): ResultCode {
        // The remote request comes first, and the topic is recorded only on NoError, so a failed
        // subscribe leaves no local entry.
        val result = requestSubscribe(topic)
        if (result.code == ErrorCode.NoError.code) {
            // local subscription bookkeeping
            synchronized(this) {
                // Subscribing again to a topic replaces its earlier dispatcher.
                subscriptions[topic] = dispatcher
            }
        }
        return result
    }

    override fun unsubscribe(topic: String) {
        // The local entry is removed whatever the request did, since requestUnsubscribe reports no
        // result.
        requestUnsubscribe(topic)
        // local subscription bookkeeping
        synchronized(this) {
            subscriptions.remove(topic)
        }
    }

    open fun close() {
        state = ConnectionState.Closed
        synchronized(this) {
            // requestUnsubscribe runs under the lock while keys are iterated. It must not re-enter
            // unsubscribe on this thread, or the removal throws ConcurrentModificationException.
            for (topic in subscriptions.keys) {
                requestUnsubscribe(topic)
            }
            subscriptions.clear()
        }
        callbacks?.onReset(this)
        // Cleared only after onReset, so onReset can still use callbacks.
        callbacks = null
    }
}
