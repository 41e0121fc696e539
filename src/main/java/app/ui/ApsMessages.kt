/*
 * Builds the JSON bodies for a publish/subscribe message service: an open-connection handshake,
 * subscribe, unsubscribe and publish frames, and a login body that Volley posts. Each Json helper
 * wraps its arguments in one of the nested request classes and serializes it with the shared
 * converter, while the SerializedName annotations fix the key names. Subscribe, unsubscribe and
 * publish frames each nest an Envelope with a fresh random UUID, so every call gets its own id.
 * ApsJsonRequest builds its login body once, through the companion factory, when the request is
 * constructed.
 */
package app.ui

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.annotations.SerializedName
import java.util.IllegalFormatException
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

object ApsMessages {

    @JvmStatic
    val requestName = "ApsRequest"

    @JvmStatic
    fun openConnectionJson(token: String, agentName: String): String {
        // The request's concrete class is passed to toJson, so its annotated fields decide the
        // output.
        val converter = MatlabConverters.nullSerializingConverter
        val request = Request2(token, agentName)
        return converter.toJson(request, request::class.java)
    }

    @JvmStatic
    fun subscribeJson(topic: String): String {
        val converter = MatlabConverters.nullSerializingConverter
        val request = SubscribeRequest(topic)
        return converter.toJson(request, request::class.java)
    }

    @JvmStatic
    fun unsubscribeJson(topic: String): String {
        val converter = MatlabConverters.nullSerializingConverter
        val request = UnsubscribeRequest(topic)
        return converter.toJson(request, request::class.java)
    }

    @JvmStatic
    fun publishJson(topic: String, message: String): String {
        val converter = MatlabConverters.nullSerializingConverter
        val request = PublishRequest(topic, message)
        return converter.toJson(request, request::class.java)
    }

    /**
     * The envelope is built at construction, so its UUID is fixed per instance; publishJson("a",
     * "hi") yields {"publish":{"uuid":<random>,"topic":"a","message":"hi","version":"2.0.0"}}.
     */
    class PublishRequest(topic: String, message: String) {

        @SerializedName("publish")
        val publish = Envelope(UUID.randomUUID().toString(), topic, message)
    }

    /**
     * Subscribe and unsubscribe frames leave message null, so whether a message key appears
     * depends on the converter's null handling.
     */
    data class Envelope (
        @SerializedName("uuid") val uuid: String,
        @SerializedName("topic") val topic: String,
        @SerializedName("message") val message: String? = null,
        @SerializedName("version") val version: String = "2.0.0"
    )

    class SubscribeRequest(topic: String) {

        @SerializedName("subscribe")
        val subscribe = Envelope(UUID.randomUUID().toString(), topic)
    }

    class UnsubscribeRequest(topic: String) {

        @SerializedName("unsubscribe")
        val unsubscribe = Envelope(UUID.randomUUID().toString(), topic)
    }

    /**
     * openConnectionJson("t", "x") nests as
     * {"token":"t","version":"1","openConnection":{"messageFormat":{"protocol":"pubsub","version":"1.0.3"},"apsid":{"agentName":"x","instanceName":"1",...}}}.
     */
    class Request2(token: String, agentName: String) {

        @SerializedName("token")
        val token = token

        @SerializedName("version")
        val version = "1"

        @SerializedName("openConnection")
        var openConnection = Session2(agentName)

        class ClientInfo(agentName: String) {

            @SerializedName("agentName")
            var agentName = agentName

            @SerializedName("instanceName")
            val instanceName = "1"

            @SerializedName("serviceName")
            val serviceName = "MATLAB-Mobile-Android"

            @SerializedName("ownerName")
            val ownerName = ""
        }

        data class MessageFormat (
            @SerializedName("protocol") val protocol: String = "pubsub",
            @SerializedName("version") val version: String = "1.0.3",
        )

        /**
         * The empty default lets a session be created without an agent name.
         */
        class Session2(agentName: String = "") {

            @SerializedName("messageFormat")
            var messageFormat = MessageFormat()

            @SerializedName("apsid")
            var apsid = ClientInfo(agentName)
        }
    }

    /**
     * Posts the login body for the token to the authorization endpoint url.
     */
    class ApsJsonRequest(
        url: String, token: String, successListener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener
    ) : JsonObjectRequest(
        1, url,
        createLoginRequest(token),
        successListener, errorListener)
    {
        init {
            // Caching is off, so each login goes to the network instead of being answered from
            // Volley's cache.
            setShouldCache(false)
        }

        companion object ApsJsonRequestFactory {
            // Builds the login body; returns null when it can't be turned into JSON.
            fun createLoginRequest(token: String): JSONObject? {
                try {
                    val converter = MatlabConverters.nullSerializingConverter

                    val uuid = "${UUID.randomUUID()}"
                    val loginRequest = ApsLoginRequest(token, uuid)
                    val json = converter.toJson(loginRequest, loginRequest::class.java)
                    requestName

                    // The converter's string is parsed again into a JSONObject because
                    // JsonObjectRequest takes its body in that form.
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

    /**
     * The same uuid is written both at the top level and inside the apsLogin envelope, so the
     * outer request and its single message share one id.
     */
    class ApsLoginRequest(token: String, uuid: String) {
        // The login token is carried in the messages, not at the top level.
        @SerializedName("token") val token: String = ""
        @SerializedName("version") val version: String = "0.0.1"

        @SerializedName("UUID") var uuid: String = uuid
        @SerializedName("messages") var messages: Array<LoginMessage> = arrayOf(LoginMessage(token, uuid))

        class LoginMessage(token: String, uuid: String) {
            // The token ends up at messages[0].apsLogin.credentials.mwaToken.token, with
            // loginContext "pubsub" beside it.
            @SerializedName("apsLogin") var apsLogin = LoginEnvelope(LoginMessageWrapper(LoginMessageWrapper.MwaToken(token)), uuid)

            data class LoginEnvelope(
                @SerializedName("credentials") val credentials: LoginMessageWrapper,
                @SerializedName("UUID") val uuid: String
            ) {
                @SerializedName("loginContext") val loginContext: String = "pubsub"
                @SerializedName("version") val version: String = "0.0.1"
            }

            data class LoginMessageWrapper(
                @SerializedName("mwaToken") val mwaToken: MwaToken
            ) {
                data class MwaToken(@SerializedName("token") val token: String)
            }
        }

    }

}
