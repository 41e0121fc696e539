/*
 * Builds the JSON body and the Volley POST request that ask the server to run a MATLAB command
 * converting a sensor zip into a MAT file on MATLAB Drive. sensorZipLogJson fills an
 * UploadRequest, whose nested classes Gson writes under their @SerializedName keys.
 * SensorLogRequest then sends that body to endpointUrl.
 */
package app.ui

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.util.UUID

import org.json.JSONObject

object DriveRequests {
    @JvmStatic
    fun endpointUrl() = SessionStore.serverUrl()?.let { ServiceEndpointBase.buildHttpUrl(it) }

    class UploadRequest(
        command: String?, token: String
    ) {
        @SerializedName("endpointVersion")
        val endpointVersion = "2.8"

        @SerializedName("uuid")
        var uuid = UUID.randomUUID().toString()

        @SerializedName("APIToken")
        var apiToken = MwaCredentials(token)

        @SerializedName("messages")
        var messages = MessageBatch(MessageHeader(command), StorageDescriptor(token))
    }

    class MessageBatch(header: MessageHeader, storage: StorageDescriptor) {

        @SerializedName("Eval")
        var eval = arrayOf(header)

        @SerializedName("SetupStorage")
        var setupStorage = arrayOf(storage)
    }

    data class MessageHeader(@SerializedName("mcode") val mcode: String?) {

        @SerializedName("messageId")
        val messageId = "7E1C-A6A9"
    }

    data class MwaCredentials(@SerializedName("mwaToken") val mwaToken: String) {
        @SerializedName("context")
        val context = "Mobile-Sensing"
    }

    class StorageDescriptor(token: String) {
        @SerializedName("storageInfo")
        val storageInfo = StorageAuth(token)

        @SerializedName("type")
        val type = "matlabdrive"

        /**
         * This UUID is drawn separately from the one in UploadRequest, so each request carries two
         * random UUIDs.
         */
        @SerializedName("uuid")
        val uuid: String = UUID.randomUUID().toString()

        class StorageAuth(@SerializedName("mwaToken") val mwaToken: String)
    }

    class SensorLogRequest(
        zipName: String?, matName: String?, token: String?,
        listener: Response.Listener<JSONObject?>?, errorListener: Response.ErrorListener?
    ) : JsonObjectRequest(
        1, endpointUrl(),
        sensorZipLogJson(zipName, matName, token), listener, errorListener
    ) {
        init {
            // Replies to this request are kept out of Volley's response cache.
            setShouldCache(false)
        }
    }

    @JvmStatic
    fun sensorZipLogJson(zipName: String?, matName: String?, token: String?): JSONObject? {
        // With no token this returns null, and the request is then sent without a body.
        return token?.let {
            UploadRequest(
                String.format(
                    "cd(\"%s\"); mobilesensor.internal.Utility.sensorZipLogToMAT(\"%s\", \"%s\");",
                    "/MATLAB Drive", matlabStringContent(zipName), matlabStringContent(matName)
                ), token
            ).let {
                Gson().toJson(it, it.javaClass)
            }.let {
                JSONObject(it)
                    .also { json: JSONObject -> json.toString(2) }
            }
        }
    }

    /**
     * A double quote inside a MATLAB double-quoted string is written as two quotes. A null value
     * stays null.
     */
    private fun matlabStringContent(value: String?): String? = value?.replace("\"", "\"\"")
}
