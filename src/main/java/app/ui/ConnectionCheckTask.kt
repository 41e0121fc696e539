package app.ui

/**
 * Check run under the service lock: when both clients exist and neither is
 * connected, the ok code is sent to the active session; otherwise the
 * clients are rebuilt.
 */
internal class ConnectionCheckTask(private val service: CommunicationService) {

    fun run() = synchronized(service.lock) {

        val mobile = service.mobileClient
                // A missing client also takes the rebuild branch, which constructs whichever is
                // absent.
                if (mobile != null && mobile.state !is Outcome.Connected && service.streamClient != null && service.streamClient?.state !is Outcome.Connected) {
                    // With no active session both sends are skipped, since they ignore a null
                    // session.
                    service.sendMessage(ProtocolMessage.keys.okCode().toLong(),service.activeSession()
            )
            service.deliverMessage(ProtocolMessage.keys.okCode().toLong(),
                   service.activeSession()

            ) }
        // Otherwise rebuild the clients; busy or ready ones are kept.
        else
            service.ensureClients()
        }

}
