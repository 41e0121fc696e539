package app.ui

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive

import android.content.Context
import android.os.Build
import com.mathworks.matlabmobile.MatlabApplication
import java.io.StringReader

class ServiceProtocol {

    /**
     * Provides JSON request/response utilities for service communication.
     *
     * <p> These methods manage the standard messages involved in service interaction.
     */
    companion object ProtocolMessages {

        /**
         * Name of this class.
         */
        private val className = ServiceProtocol::class.java.name

        /**
         * Generate JSON Request to the valueengine endpoint.
         * @param context to resolve the locale
         * @return JSON request string.
         */
        fun buildValueEngineRequest(context: Context): String {
            // A missing version is sent as an empty string rather than leaving the attribute out.
            val softwareVersion = MatlabApplication.fetchVersionName() ?: ""

            // Every subject attribute is a one-element array. LOCALE is the first configured
            // locale, such as en_US.
            return """{"mwtype":"valueengine/GetValues","PolicyID":"MobilePolicy","Actions":["endpointlookup","deprecationlookup"],"SubjectAttributes":{"LOCALE":["${context.resources.configuration.locales[0]}"],"OS":["Android OS"],"OS_VERSION":["${Build.VERSION.RELEASE}"],"SOFTWARE_VERSION":["$softwareVersion"],"DEVICE":["${Build.MANUFACTURER} ${Build.MODEL}"],"TYPE":["Mobile"]}}"""
        }

        /**
         * Parse valueengine response and retrieve deprecation data.
         * @param response valueengine response
         * @return deprecation data or null
         */
        fun parseDeprecation(response: String?): PathCacheViewModel.CacheEntry? {
            try {
                response?.let {
                    val json = JsonParser().parse(StringReader(response)).asJsonObject

                    // Any missing level here throws, and the catch turns that into a null result.
                    val messageHone = json.getAsJsonObject("values")
                        .getAsJsonObject("deprecationlookup")
                        .getAsJsonObject("value")

                    // "priority" is required and a missing one yields null. "message" is optional
                    // and becomes an empty map.
                    return PathCacheViewModel.CacheEntry(
                        messageHone.getAsJsonPrimitive("priority").asString,
                        (messageHone.getAsJsonObject("message") ?: JsonObject()).toStringMap()
                    )
                }
            } catch (e: Exception) {
                // Absent or improperly formatted data; treat as non-fatal
            }

            return null
        }

        /**
         * Collects the string-valued primitive members of a JSON object; other primitives map to null.
         */
        private fun JsonObject.toStringMap(): HashMap<String, String?> {
            val map = HashMap<String, String?>()
            for ((key, value) in entrySet()) {
                if (value is JsonPrimitive) {
                    // A number or boolean keeps its key with a null value. Members that are not
                    // JsonPrimitive are left out.
                    map[key] = if (value.asJsonPrimitive.isString) value.asString else null
                }
            }
            return map
        }

        /**
         * Parse valueengine response to retrieve endpoint url.
         * @param response valueengine response
         * @return endpoint url
         */
        @Throws(ServiceException::class)
        fun getEndpointUrl(response: String?): String? {
            // A null response returns null, but malformed or incomplete JSON throws
            // ServiceException. parseDeprecation returns null in both cases.
            try {
                response?.let {
                    val json = JsonParser().parse(StringReader(response)).asJsonObject
                    return json.getAsJsonObject("values")
                        .getAsJsonObject("endpointlookup")
                        .getAsJsonObject("value")
                        .getAsJsonObject("primary")
                        .get("url").asString
                }
            } catch (e: Exception) {
                throw ServiceException(e)
            }

            return null
        }

        /**
         * Generate JSON Request to the CTC endpoint.
         *
         * @return JSON request string.
         */
        fun buildContextTokenCheck(): String {
            return """
                {
                  "mwtype": "authnz/ContextTokenCheck",
                  "idpId": "${SessionStore.idpId}"
                }
            """.trimIndent()
        }

        /**
         * Generate JSON Request to the CodeLogin endpoint.
         *
         * @return JSON request string.
         */
        fun buildCodeLogin(): String {
            // The code field joins the code and the shared secret with a colon.
            return """
                {
                  "mwtype": "authnz/CodeLogin",
                  "idpId": "${SessionStore.idpId}",
                  "code": "${SessionStore.code}:${SessionStore.sharedSecret}"
                }
            """.trimIndent()
        }

        /**
         * Parse CodeLoginResponse
         * @param response CLR response
         * @return auth token
         */
        fun parseAuthToken(response: String?): String {
            try {
                response?.let {
                    val json = JsonParser().parse(StringReader(response)).asJsonObject
                    // Both fields are read before the check, so a missing authToken gives "" even
                    // when authenticated.
                    val authToken = json.get("authToken").asString
                    val authenticated = json.get("authenticated").asBoolean

                    if (authenticated) {
                        return authToken
                    }
                }
            } catch (e: Exception) {
                // Absent or improperly formatted data; treat as non-fatal
            }

            // "" stands for every failure: null response, bad JSON, or authenticated false.
            return ""
        }

        /**
         * The message a connect sends first, with the auth token in the mwauthtoken header: the
         * server checks the token and keeps the connection signed in.
         */
        fun getAuthMessage(): String = buildContextTokenCheck()

        /**
         * The message a connect sends next, without the header: checks that the connection is
         * still signed in.
         */
        fun getDefaultMessage(): String = buildContextTokenCheck()

        /**
         * Parses the reply to either connect message: the auth token the server confirmed, or ""
         * when it confirmed none.
         */
        fun parse(response: String?): String = parseAuthToken(response)

        /**
         * Generate JSON request for TokenLogout endpoint.
         */
        fun buildTokenLogout(authToken: String): String {
             return """
                {
                  "mwtype": "authnz/TokenLogout",
                  "authToken": "${authToken}"
                }
            """.trimIndent()
        }

        /**
         * Generate JSON request for Ping endpoint.
         */
        fun buildPingRequest(): String {
             return "{\"messages\":{\"Ping\":[{}]}}"
        }

        /**
         * Parse Ping's response for fault data.
         * @param response JSON response returned by request
         * @return fault string or null
         */
        @Throws(ServiceException::class)
        fun parseFaultCode(response: String?): String? {
            // A null response returns null, the same result as a successful ping.
            response?.let {
                try {
                    JsonParser().parse(StringReader(response)).asJsonObject
                        .getAsJsonObject("messages")
                        .getAsJsonArray("PingResponse")
                    // A PingResponse array means success. Only otherwise is a fault code looked
                    // for.
                    return null
                } catch (e: Exception) {
                    // Not a ping response; look for a fault instead
                }

                try {
                    // transforms the response into a JSON Object
                    return JsonParser().parse(StringReader(response)).asJsonObject
                        .getAsJsonObject("fault").get("faultCode").asString
                } catch (e: Exception) {
                    // A response with neither a PingResponse nor a fault code throws.
                    throw ServiceException(e)
                }
            }

            return null
        }
    }
}
