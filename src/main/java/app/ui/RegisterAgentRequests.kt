/*
 * Builds an agent registration protobuf at construction, with a fixed type, the given IDs,
 * optional copied app data and a TTL of 3600.
 */
package app.ui

import cymetro.Cymetro
import com.google.protobuf.ByteString

object RegisterAgentRequests {

    class RegisterAgentRequestBuilder(signalStream: String, instanceId: String, appData: ByteArray?, serviceId: String) {

        val request : Cymetro.RegisterAgentRequest
        /**
         * Changing this after construction does not alter the already built request.
         */
        var mwtype: String = "agentdirectory/registeragent"

        init {
            val builder = Cymetro.RegisterAgentRequest.newBuilder()
            builder.mwtype = mwtype
            builder.serviceId = serviceId
            builder.signalStream = signalStream
            builder.instanceId = instanceId
            if (appData != null) {
                builder.appData = ByteString.copyFrom(appData)
            }
            builder.ttl = 3600L
            request = builder.build()
        }

    }


}
