package app.ui

import com.google.protobuf.ByteString
import com.google.protobuf.Timestamp
import valrirex.api.Dsmessages
import valrirex.api.Producer
import valrirex.api.Stream
import java.util.UUID

/**
 * Requests of the stream service, built from the valrirex.api messages: REST requests go to the
 * admin endpoint, WebSocket requests onto a stream's connection. Each request has a fresh id.
 */
object StreamRequests {

    private fun rest(type: Dsmessages.RESTRequest.RequestType): Dsmessages.RESTRequest.Builder =
        Dsmessages.RESTRequest.newBuilder().setRequestId(UUID.randomUUID().toString()).setRequestType(type)

    class CreateStream(streamId: String) {
        val request: Dsmessages.RESTRequest = rest(Dsmessages.RESTRequest.RequestType.REQ_CREATESTREAM)
            .setCreateStream(Stream.CreateStream.newBuilder().setStreamId(streamId).build()).build()
    }

    class GetStreamAttributes(streamId: String) {
        val request: Dsmessages.RESTRequest = rest(Dsmessages.RESTRequest.RequestType.REQ_GETSTREAMATTRIBUTES)
            .setGetStreamAttributes(Stream.GetStreamAttributes.newBuilder().setStreamId(streamId).build()).build()
    }

    class CreateProducer(streamId: String) {
        val request: Dsmessages.RESTRequest = rest(Dsmessages.RESTRequest.RequestType.REQ_CREATEPRODUCER)
            .setCreateProducer(Producer.CreateProducer.newBuilder().setStreamId(streamId).build()).build()
    }

    /** Starts the producer on its stream's connection. */
    class ActivateProducer(producerId: String) {
        val request: Dsmessages.WSRequest = Dsmessages.WSRequest.newBuilder()
            .setRequestType(Dsmessages.WSRequest.RequestType.REQ_ACTIVATEPRODUCER)
            .setActivateProducer(Producer.ActivateProducer.newBuilder().setProducerId(producerId).build()).build()
    }

    /**
     * One message of the producer. A payload cut into chunks has remaining, the bytes still to
     * come after this chunk, as its uncompressed size; a whole payload has 0.
     */
    class Publish(producerId: String, payload: ByteArray, sequence: Long, remaining: Int = 0) {
        val request: Dsmessages.WSRequest
        init {
            val now = System.currentTimeMillis()
            val message = Producer.Message.newBuilder()
                .setProducerId(producerId)
                .setData(ByteString.copyFrom(payload))
                .setSequenceNum(sequence)
                .setCreationTS(Timestamp.newBuilder().setSeconds(now / 1000L).setNanos(((now % 1000L) * 1000000L).toInt()).build())
                .setUncompressedSize(remaining.toLong())
            request = Dsmessages.WSRequest.newBuilder()
                .setRequestType(Dsmessages.WSRequest.RequestType.REQ_SEND)
                .setSend(Producer.Send.newBuilder().setRequestid(UUID.randomUUID().toString()).addMessages(message).build())
                .build()
        }
    }

    /** Stops the connection's producer. */
    class CloseProducer(producerId: String) {
        val request: Dsmessages.WSRequest = Dsmessages.WSRequest.newBuilder()
            .setRequestType(Dsmessages.WSRequest.RequestType.REQ_DEACTIVATEPRODUCER).build()
    }
}
