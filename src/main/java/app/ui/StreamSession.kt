/*
 * Tracks one streaming session; sendChunk passes each chunk to the reader with the current
 * sequence number and advances it, so chunks get 0, 1, 2 onward.
 */
package app.ui

import java.util.concurrent.CountDownLatch

/*
    This class represents a single data streaming session
 */
class StreamSession(val descriptor: StreamDescriptor, val sessionId: String, var reader: ChunkReader, val callback: (ResultCode) -> Unit) {
    var closeHandler: (() -> Unit)? = null
    var sequenceNumber = 0L
    private val serviceName = "ValriRexService"
    var latch = CountDownLatch(1)

    fun sendChunk(data: ByteArray) : DataStreamError {
        return reader.read(this, data, sequenceNumber++)
    }
}
