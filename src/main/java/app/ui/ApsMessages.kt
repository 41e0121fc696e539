package app.ui

import java.util.IllegalFormatException
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

object ApsMessages {

    @JvmStatic
    val requestName = "ApsRequest"

    @JvmStatic
    fun openConnectionJson(token: String, agentName: String): String {
        val converter = MatlabConverters.converter()
        val request = Request2(token, agentName)
        return converter.toJson(request, request::class.java)
    }

    @JvmStatic
    fun subscribeJson(topic: String): String {
        val converter = MatlabConverters.converter()
        val request = SubscribeRequest(topic)
        return converter.toJson(request, request::class.java)
    }

    @JvmStatic
    fun unsubscribeJson(topic: String): String {
        val converter = MatlabConverters.converter()
        val request = UnsubscribeRequest(topic)
        return converter.toJson(request, request::class.java)
    }

    @JvmStatic
    fun publishJson(topic: String, message: String): String {
        val converter = MatlabConverters.converter()
        val request = PublishRequest(topic, message)
        return converter.toJson(request, request::class.java)
    }

    class PublishRequest(topic: String, message: String) {

        @JsonField(name = "publish")
        val publish = Envelope(UUID.randomUUID().toString(), topic, message)
    }

    data class Envelope (
        @JsonField(name = "uuid") val uuid: String,
        @JsonField(name = "topic") val topic: String,
        @JsonField(name = "message") val message: String? = null,
        @JsonField(name = "version") val version: String = "2.0.0"
    )

    class SubscribeRequest(topic: String) {

        @JsonField(name = "subscribe")
        val subscribe = Envelope(UUID.randomUUID().toString(), topic)
    }

    class UnsubscribeRequest(topic: String) {

        @JsonField(name = "unsubscribe")
        val unsubscribe = Envelope(UUID.randomUUID().toString(), topic)
    }

    /**
     * version "1" here belongs to the connection request and is separate from the envelope's
     * "2.0.0" and the message format's "1.0.3".
     */
    class Request2(token: String, agentName: String) {

        @JsonField(name = "token")
        val token = token

        @JsonField(name = "version")
        val version = "1"

        @JsonField(name = "openConnection")
        var openConnection = Session2(agentName)

        class ClientInfo(agentName: String) {

            @JsonField(name = "agentName")
            var agentName = agentName

            @JsonField(name = "instanceName")
            val instanceName = "1"

            @JsonField(name = "serviceName")
            val serviceName = "MATLAB-Mobile-Android"

            @JsonField(name = "ownerName")
            val ownerName = ""
        }

        data class MessageFormat (
            @JsonField(name = "protocol") val protocol: String = "pubsub",
            @JsonField(name = "version") val version: String = "1.0.3",
        )

        /**
         * With the default, agentName is the empty string rather than null.
         */
        class Session2(agentName: String = "") {

            @JsonField(name = "messageFormat")
            var messageFormat = MessageFormat()

            @JsonField(name = "apsid")
            var apsid = ClientInfo(agentName)
        }
    }

    class ApsJsonRequest(
        token: String, bodyStr: String, successListener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener
    ) : ApiRequest2(
        1, "",
        createLoginRequest(token),
        successListener, errorListener)
    {
        private val bodyContentType = bodyStr
        init {
            // Set in init, after the base constructor has run, so caching is off for every
            // instance.
            shouldCache = false
        }

        override fun getBodyContentType(): String = bodyContentType

        /**
         * createLoginRequest lives in the companion because it is called in the superclass
         * constructor arguments, before any field of this class exists. It cannot use instance
         * members.
         */
        companion object ApsJsonRequestFactory {
            // Builds the login body; returns null when it can't be turned into JSON.
            fun createLoginRequest(token: String): JSONObject? {
                try {
                    val converter = MatlabConverters.converter()

                    // One UUID is generated per login body and used both at the top level and
                    // inside the apsLogin envelope, so the two always match.
                    val uuid = "${UUID.randomUUID()}"
                    val loginRequest = ApsLoginRequest(token, uuid)
                    val json = converter.toJson(loginRequest, loginRequest::class.java)
                    requestName

                    return JSONObject(json)
                } catch (ex: JSONException) {
                    requestName
                } catch (ex: IllegalFormatException) {
                    requestName
                }

                return null
            }
        }
    }

    class ApsLoginRequest(token: String, uuid: String) {
        // The login token is carried in the messages, not at the top level.
        @JsonField(name = "token") val token: String = ""
        @JsonField(name = "version") val version: String = "0.0.1"

        @JsonField(name = "UUID") var uuid: String = uuid
        /**
         * Always exactly one message, which carries the real token and the same UUID as the outer
         * request.
         */
        @JsonField(name = "messages") var messages: Array<LoginMessage> = arrayOf(LoginMessage(token, uuid))

        class LoginMessage(token: String, uuid: String) {
            // Nesting order is apsLogin, then credentials, then mwaToken, then token. The token
            // appears only at the innermost level.
            @JsonField(name = "apsLogin") var apsLogin = LoginEnvelope(LoginMessageWrapper(MwaToken(token)), uuid)

            data class LoginEnvelope(
                @JsonField(name = "credentials") val credentials: LoginMessageWrapper,
                @JsonField(name = "UUID") val uuid: String
            ) {
                @JsonField(name = "loginContext") val loginContext: String = "pubsub"
                @JsonField(name = "version") val version: String = "0.0.1"
            }

            data class LoginMessageWrapper(
                @JsonField(name = "mwaToken") val mwaToken: MwaToken
            ) {
                data class MwaToken(@JsonField(name = "token") val token: String)
            }
        }

    }

}
