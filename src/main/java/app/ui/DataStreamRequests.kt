/*
 * Builds protobuf request messages for a data-stream service. Each nested request class fills a
 * builder in its init block, then calls finishRequest, which freezes the builder into the public
 * request field. WebSocket requests (chunk sends, producer and consumer activation) extend
 * WsRequestBase. REST requests (stream and producer creation, attribute lookup) extend
 * RestRequestBase, which also stamps a fresh random request ID. The object also caches a shared
 * data type and holds a time-zone offset, fixed once, that shifts chunk timestamps.
 */
package app.ui

import com.google.protobuf.ByteString
import com.google.protobuf.Timestamp
import valrirex.api.Consumer
import valrirex.api.Dsmessages
import valrirex.api.Producer
import valrirex.api.Stream
import java.util.Calendar
import java.util.UUID

object DataStreamRequests {

    /**
     * Reads the type from SharedDataStore once, under the object's lock; if that throws, the empty
     * string is cached instead, so later calls do not retry.
     */
    fun sharedDataType() : String {
        synchronized(this) {
            if (cachedSharedDataType == null) {
                try {
                    cachedSharedDataType = SharedDataStore.instance().type()
                }
                catch (e : Exception) {
                    cachedSharedDataType = ""
                }
            }

            return cachedSharedDataType!!
        }
    }

    /**
     * Public and unsynchronized; setting it back to null makes the next sharedDataType call read
     * the store again.
     */
    var cachedSharedDataType: String? = null

    fun zoneOffset() : Long {
        return zoneOffsetMillis
    }

    class SendChunkRequest(streamId: String, data: ByteArray, sequenceNumber: Long, flags: Int = 0) : WsRequestBase() {
        init {
            val send = Producer.Send.newBuilder()
            val aMessage = Producer.Message.newBuilder()
            aMessage.streamId = streamId
            aMessage.payload = ByteString.copyFrom(data)
            aMessage.type = "chunk"
            aMessage.flags = flags
            val now = System.currentTimeMillis()
            // Shift the current time by the local zone and DST offset
            val offsetTime = now - DataStreamRequests.zoneOffset()
            // Splits the milliseconds into whole seconds and a nanosecond remainder, e.g. 1500 ms
            // gives seconds 1 and nanos 500000000; since zoneOffset is negated, a zone two hours
            // ahead moves the time 7200000 ms later.
            aMessage.timestamp = Timestamp.newBuilder().setSeconds(offsetTime / 1000L).setNanos(((offsetTime % 1000L) * 1000000L).toInt()).build()
            aMessage.sequence = sequenceNumber
            // Every send carries its own random UUID as the send id.
            send.id = UUID.randomUUID().toString()
            send.setMessage(aMessage)
            builder().setSend(send.build())

            builder().requestType = Dsmessages.WSRequest.RequestType.REQ_SEND

            // finishRequest must come last, because builder changes made after it never reach the
            // built request.
            finishRequest()
        }

    }

    /**
     * Copies all four quota limits into the stream attributes; a default StreamQuota sends
     * bandwidths of 0 and message and byte limits of Int.MAX_VALUE.
     */
    class CreateStreamRequest(streamName: String, quota: StreamQuota) : RestRequestBase() {

        init {
            val createStream = Stream.CreateStream.newBuilder()
            val streamAttrs = Stream.StreamAttributes.newBuilder()
            streamAttrs.bandwidthIn = quota.bandwidthIn
            streamAttrs.bandwidthOut = quota.bandwidthOut
            streamAttrs.maxMessages = quota.maxMessages
            streamAttrs.maxBytes = quota.maxBytes
            createStream.streamName = streamName
            createStream.attributes = streamAttrs.build()

            builder().requestType = Dsmessages.RESTRequest.RequestType.REQ_CREATESTREAM
            builder().createStream = createStream.build()

            finishRequest()

        }

    }

    class GetStreamAttributesRequest(streamId: String) : RestRequestBase() {
        init {
            val getStreamAttrs = Stream.GetStreamAttributes.newBuilder()

            builder().requestType = Dsmessages.RESTRequest.RequestType.REQ_GETSTREAMATTRIBUTES

            // The stream ID argument is written into the streamName field.
            getStreamAttrs.streamName = streamId

            builder().getStreamAttributes = getStreamAttrs.build()

            finishRequest()
        }
    }

    class CreateProducerRequest(producerName: String) : RestRequestBase() {

        init {
            val createProducer = Producer.CreateProducer.newBuilder()

            builder().requestType = Dsmessages.RESTRequest.RequestType.REQ_CREATEPRODUCER

            createProducer.name = producerName

            builder().createProducer = createProducer.build()

            finishRequest()
        }
    }

    class ActivateProducerRequest(producerId: String) : WsRequestBase() {
        init {
            val activateProducer = Producer.ActivateProducer.newBuilder()

            activateProducer.producerId = producerId
            activateProducer.flag = "NO"

            builder().requestType = Dsmessages.WSRequest.RequestType.REQ_ACTIVATEPRODUCER

            builder().activateProducer = activateProducer.build()

            finishRequest()
        }
    }

    class ActivateConsumerRequest() : WsRequestBase() {
        init {
            val activateConsumer = Consumer.ActivateConsumer.newBuilder()

            // Clearing a fresh builder leaves it empty, so the activation message carries no
            // fields.
            activateConsumer.clear()

            builder().requestType = Dsmessages.WSRequest.RequestType.REQ_ACTIVATECONSUMER

            builder().activateConsumer = activateConsumer.build()

            finishRequest()
        }
    }

    abstract class WsRequestBase {
        /**
         * Reading this before finishRequest throws UninitializedPropertyAccessException.
         */
        lateinit var request : Dsmessages.WSRequest
        private val wsBuilder = Dsmessages.WSRequest.newBuilder()
        /**
         * Exposes the mutable builder so subclasses can fill it before finishRequest.
         */
        fun builder() = wsBuilder

        fun finishRequest() {
            request = wsBuilder.build()
        }
    }

    abstract class RestRequestBase {
        lateinit var request : Dsmessages.RESTRequest
        private val restBuilder = Dsmessages.RESTRequest.newBuilder()
        fun builder() = restBuilder

        fun finishRequest() {
            // Each call generates a new request ID, unlike WsRequestBase, which sets none.
            restBuilder.requestId = UUID.randomUUID().toString()
            request = restBuilder.build()
        }
    }

    /**
     * Read once when the object initializes, so later time-zone or DST changes are not seen; e.g.
     * UTC+1 with DST active stores -(3600000+3600000) = -7200000.
     */
    private val zoneOffsetMillis : Long = -(Calendar.getInstance().get(Calendar.ZONE_OFFSET) + Calendar.getInstance().get(Calendar.DST_OFFSET)).toLong()

}
