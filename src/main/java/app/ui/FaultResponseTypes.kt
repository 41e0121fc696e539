/*
 * Decodes protobuf byte payloads into fault or registration results. MosMessage.parse reads only
 * the mwtype header. MosErrorResponse.parse uses that header to pick a schema: "core/fault" is
 * parsed as an error response with a message, a fault code and a mapped DataStreamError, and any
 * other type as a register-agent response giving an instance ID. Header or registration parse
 * failures yield null.
 */
package app.ui

import cymetro.Cymetro
import android.util.Log
import com.google.protobuf.InvalidProtocolBufferException

object FaultResponseTypes {

    fun coreFault() : String {
        return CORE_FAULT
    }

    fun directoryServiceResponse() : String {
        return DIRECTORY_SERVICE_RESPONSE
    }


    private const val DIRECTORY_SERVICE_RESPONSE = "DirectoryServiceResponse"
    private const val CORE_FAULT = "core/fault"



    open class MosMessage(val mwtype : String = "") {

        var message: String? = null
        var devMessage: String? = null
        var faultCode: String? = null
        var error: DataStreamError = DataStreamError.NoError

        companion object MosMessageParser {

            /**
             * Null or unparseable input returns null; only mwtype is kept, the other fields stay
             * null and the error stays NoError.
             */
            fun parse(byteArray: ByteArray?): MosMessage? {
                if (byteArray == null)
                    return null
                try {
                    val aMos = Cymetro.MOSMessage.parseFrom(byteArray)
                    return MosMessage(aMos.mwtype)
                }
                catch (e : InvalidProtocolBufferException) {
                    return null
                }
            }
        }
    }

    class MosErrorResponse : MosMessage() {

        var instanceId: String? = null

        companion object MosErrorResponseParser {

            fun parse(byteArray: ByteArray): MosErrorResponse? {
                val aMessage = MosMessage.MosMessageParser.parse(byteArray) ?: return null

                val ans = MosErrorResponse()

                val mwtype = aMessage.mwtype

                if (mwtype == coreFault()) {

                    // This code remains if the fault body fails to parse or has no fault code.
                    ans.faultCode = "unknownFaultCode"

                    try {

                        val aResp = Cymetro.MOSErrorResponse.parseFrom(byteArray)
                        ans.message = aResp.message
                        val faultCode = aResp.getFaultCode()
                        if (faultCode != null) {

                            ans.faultCode = faultCode
                            // The fault string maps through ApsErrorCode into the DataStreamError.
                            ans.error = DataStreamError.fromApsErrorCode(ApsErrorCode.fromString(faultCode))
                        }
                        ans.devMessage = aResp.devMessage
                    }
                    catch (e : InvalidProtocolBufferException) {
                        directoryServiceResponse()
                        Log.getStackTraceString(e)
                    }

                    return ans

                } else {

                    try {
                        // For non-fault types the same bytes are read as a registration response;
                        // a failure here returns null.
                        val aResp = Cymetro.RegisterAgentResponse.parseFrom(byteArray)

                        ans.instanceId = aResp.instanceId
                        aResp.ttl

                        return ans
                    }
                    catch (e : InvalidProtocolBufferException) {
                        return null
                    }

                }
            }
        }
    }

}
