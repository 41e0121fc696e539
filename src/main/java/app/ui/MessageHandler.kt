package app.ui

/**
 * Receives what a sensing session (the pub/sub client or the stream client) gets from the compute
 * server, and each change of its state.
 */
interface MessageHandler {

    /** A message map arrived on one of the session's topics. */
    fun onMessage(bodyMap: Map<String, Any>?, session: SensingSession)

    /** The session's state moved from previous to current; called even when they are equal. */
    fun onStateChanged(previous: Outcome, current: Outcome, session: SensingSession)
}
