/*
 * Turns raw JSON frames into a typed ParsedMessage and pulls the token out of a login response.
 * ParsedMessage deserializes the frame into ProtocolResponse and picks one message type by
 * checking the response sections in a fixed order. It then copies the first fault code and message
 * and maps that code through ApsErrorCode and DataStreamError.ErrorMapper to set error.
 * extractApsToken works apart from that path on an org.json object and returns null whenever the
 * expected nesting is absent.
 */
package app.ui

import android.util.Log
import com.google.gson.annotations.SerializedName
import org.json.JSONException
import org.json.JSONObject

object ApsTokenParser {

    /**
     * This is mutable, so whatever value it holds when extractApsToken runs is the key looked up
     * under the first entry of messages.
     */
    var loginResponseKey = "apsLoginResponse"
    val responseKey = "ApsResponse"

    /**
     * ParsedMessage checks faults first, then the four response sections in the order declared
     * here, so a frame carrying several sections is classified by the first one present.
     */
    class ProtocolResponse {
        @field:SerializedName("message")
        var message: String? = null

        @field:SerializedName("version")
        var version: String? = null

        @field:SerializedName("topic")
        var topic: String? = null

        @field:SerializedName("openConnectionResponse")
        var openConnectionResponse: ResponseDetails? = null

        @field:SerializedName("subscribeResponse")
        var subscribeResponse: ResponseDetails? = null

        @field:SerializedName("unsubscribeResponse")
        var unsubscribeResponse: ResponseDetails? = null

        @field:SerializedName("publishResponse")
        var publishResponse: ResponseDetails? = null

        @field:SerializedName("faults")
        var faults: List<FaultInfo>? = null

        class FaultInfo() {
            @field:SerializedName("faultCode")
            var faultCode: String? = null

            @field:SerializedName("message")
            var message: String? = null
        }

        class ResponseDetails() {
            @field:SerializedName("topic")
            var topic: String? = null

            @field:SerializedName("topicNameSpace")
            var topicNameSpace: String? = null

            @field:SerializedName("messageFaults")
            var messageFaults: ArrayList<FaultInfo>? = null

            /**
             * Only the first fault counts; a null or empty messageFaults list gives null, which
             * ParsedMessage treats as no error.
             */
            fun getFirstFaultCode(): String? {
                return messageFaults?.let {
                    if (it.isNotEmpty()) it[0].faultCode else null
                }
            }

            fun getFirstFaultMessage(): String? {
                return messageFaults?.let {
                    if (it.isNotEmpty()) it[0].message else null
                }
            }
        }
    }

    enum class MessageType {
        Message,
        OpenConnection,
        Subscribe,
        Unsubscribe,
        Publish,
        Fault
    }

    /**
     * All fields are filled during construction from rawMessage; a malformed frame does not throw
     * out of the constructor but leaves error set to GenericError.
     */
    class ParsedMessage(val rawMessage: String) {

        var errorCode: String? = null
        /**
         * Stays NoError unless a fault code is found or parsing throws.
         */
        var error = DataStreamError.NoError
        var errorMessage: String? = null
        var type = MessageType.Message
        var topic: String? = null
        var topicNameSpace: String? = null
        var message: Any? = null
        private var hasContent = false

        init {
            try {
                val response =
                    MatlabConverters.nullSerializingConverter.fromJson(rawMessage, ProtocolResponse::class.java)

                if (response.faults != null) {
                    type = MessageType.Fault
                    // A present but empty faults list still marks the frame as Fault yet leaves
                    // errorCode null, so error stays NoError; for example faults: [] yields type
                    // Fault with NoError.
                    if (!response.faults.isNullOrEmpty()) {
                        errorCode = response.faults?.get(0)?.faultCode
                        errorMessage = response.faults?.get(0)?.message
                    }
                    hasContent = true
                } else if (response.openConnectionResponse != null) {
                    type = MessageType.OpenConnection
                    topicNameSpace = response.openConnectionResponse?.topicNameSpace
                    errorCode = response.openConnectionResponse?.getFirstFaultCode()
                    errorMessage = response.openConnectionResponse?.getFirstFaultMessage()
                    hasContent = errorCode != null
                } else if (response.subscribeResponse != null) {
                    type = MessageType.Subscribe
                    errorCode = response.subscribeResponse?.getFirstFaultCode()
                    errorMessage = response.subscribeResponse?.getFirstFaultMessage()
                    topic = response.subscribeResponse?.topic
                    hasContent = errorCode != null
                } else if (response.unsubscribeResponse != null) {
                    type = MessageType.Unsubscribe
                    errorCode = response.unsubscribeResponse?.getFirstFaultCode()
                    errorMessage = response.unsubscribeResponse?.getFirstFaultMessage()
                    topic = response.unsubscribeResponse?.topic
                    hasContent = errorCode != null
                } else if (response.publishResponse != null) {
                    type = MessageType.Publish
                    errorCode = response.publishResponse?.getFirstFaultCode()
                    errorMessage = response.publishResponse?.getFirstFaultMessage()
                    topic = response.publishResponse?.topic
                    hasContent = errorCode != null
                } else {
                    message = response.message
                    topic = response.topic
                }

                // Example: a subscribeResponse whose first fault code converts to
                // ApsPubSubSubscriptionFailure ends as type Subscribe with error SubscribeError;
                // codes not matched in fromApsErrorCode give GenericError.
                errorCode?.let{
                    error = DataStreamError.ErrorMapper.fromApsErrorCode(ApsErrorCode.fromString(it))
                }
            } catch (e: Exception) {
                Log.getStackTraceString(e)
                // Any exception, from deserializing or from mapping the code, resets type, topic
                // and message, but errorCode, errorMessage and topicNameSpace keep whatever was
                // set before the throw.
                error = DataStreamError.GenericError
                type = MessageType.Message
                topic = null
                message = null
            }
        }
    }

    /**
     * Follows messages[0].<loginResponseKey>.apsTokenInfo.apsToken and returns null at the first
     * missing level.
     */
    fun extractApsToken(json: JSONObject): String? {
        var apsToken: String? = null
        try {
            // getJSONArray and getJSONObject(0) throw JSONException when messages is absent or
            // empty, and the catch below turns that into a null result; the opt calls on deeper
            // levels return null without throwing.
            json.getJSONArray("messages")?.let { messagesArray ->
                messagesArray.getJSONObject(0).optJSONObject(loginResponseKey)?.let { loginResponse ->
                    loginResponse.optJSONObject("apsTokenInfo")?.let { tokenInfo ->
                        apsToken = tokenInfo.optString("apsToken", null)
                    }
                }
            }
        } catch (e: JSONException) {
            Log.getStackTraceString(e)
        }
        return apsToken
    }
}
