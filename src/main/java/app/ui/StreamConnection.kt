/*
 * Holds one WebSocket connection's state and an OkHttp client, created lazily from the shared
 * HttpClientHolder client with pings every pollInterval seconds.
 */
package app.ui

import okhttp3.OkHttpClient
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString.Companion.toByteString
import java.util.concurrent.TimeUnit

class StreamConnection(val connectionId: String, var listener: WebSocketListener?, val endpoint: String) {

    var webSocket: WebSocket? = null
    var connected: Boolean = false
    val client = lazy<OkHttpClient> {
        val builder = HttpClientHolder.client.newBuilder()
        builder.pingInterval(ValriRexClient.pollInterval(), TimeUnit.SECONDS)
        builder.build()
    }

    fun send(data: ByteArray): DataStreamError {
        // With no socket, send reports NoError; only a send that returns false gives
        // WebsocketError.
        if (webSocket?.send(data.toByteString()) == false) {
            return DataStreamError.WebsocketError
        }
        return DataStreamError.NoError
    }

}
