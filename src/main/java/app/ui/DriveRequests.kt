package app.ui

import java.util.UUID

import org.json.JSONObject

object DriveRequests {
    @JvmStatic
    fun endpointUrl() = Dispatcher.dispatch(arrayOf<Any?>(), -136576858, 136576862, System.currentTimeMillis().toInt()) as String?

    class UploadRequest(
        command: String?, token: String
    ) {
        @JsonKey("endpointVersion")
        val endpointVersion = "2.8"

        @JsonKey("uuid")
        var uuid = UUID.randomUUID().toString()

        @JsonKey("APIToken")
        var apiToken = MwaCredentials(token)

        @JsonKey("messages")
        var messages = MessageBatch(MessageHeader(command), StorageDescriptor(token))
    }

    class MessageBatch(header: MessageHeader, storage: StorageDescriptor) {

        @JsonKey("Eval")
        var eval = arrayOf(header)

        @JsonKey("SetupStorage")
        var setupStorage = arrayOf(storage)
    }

    data class MessageHeader(@JsonKey("mcode") val mcode: String?) {

        @JsonKey("messageId")
        val messageId = "7E1C-A6A9"
    }

    data class MwaCredentials(@JsonKey("mwaToken") val mwaToken: String) {
        @JsonKey("context")
        val context = "Mobile-Sensing"
    }

    class StorageDescriptor(token: String) {
        @JsonKey("storageInfo")
        val storageInfo = StorageAuth(token)

        @JsonKey("type")
        val type = "matlabdrive"

        @JsonKey("uuid")
        val uuid: String = UUID.randomUUID().toString()

        class StorageAuth(@JsonKey("mwaToken") val mwaToken: String)
    }

    class SensorLogRequest(
        zipName: String?, matName: String?, token: String?,
        listener: RequestCallbacks.SuccessListener<JSONObject?>?, errorListener: RequestCallbacks.FailureListener?
    ) : ApiRequest2(
        1, endpointUrl(),
        sensorZipLogJson(zipName, matName, token), listener, errorListener
    ) {
        init {
            // Upload responses are never cached, so every call reaches the endpoint.
            shouldCache = false
        }
    }

    @JvmStatic
    fun sensorZipLogJson(zipName: String?, matName: String?, token: String?): JSONObject? {
        // With no token, no request body is built and null is returned.
        return token?.let {
            // The same token goes into both the API credentials and the storage descriptor.
            UploadRequest(
                String.format(
                    "cd(\"%s\"); mobilesensor.internal.Utility.sensorZipLogToMAT(\"%s\", \"%s\");",
                    "/MATLAB Drive", matlabStringContent(zipName), matlabStringContent(matName)
                ), token
            ).let {
                // Serialized through the mapper, then parsed back so callers get a JSONObject.
                JsonSerialization.mapper().toJson(it, it.javaClass)
            }.let {
                JSONObject(it)
                    .also { json: JSONObject -> json.toString(2) }
            }
        }
    }

    /**
     * Doubles each double quote so the value can sit inside a MATLAB double-quoted string, e.g.
     * a"b becomes a""b. Null stays null.
     */
    private fun matlabStringContent(value: String?): String? = value?.replace("\"", "\"\"")
}
