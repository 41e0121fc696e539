package app.ui

import com.google.gson.JsonParser

/**
 * Turns what the pub/sub client delivers into maps, and the device's messages into what the
 * converters write: type 0 as {type, control_msg}, an image frame as a map, samples as lists of
 * numbers.
 */
object DataConverter {

    /** A JSON object text becomes a HashMap (numbers as Double); anything else gives null. */
    fun convert(payload: Any): Any? {
        val text = payload as? String ?: return null
        return try {
            val tree = JsonParser.parseString(text)
            if (!tree.isJsonObject) null
            else MatlabConverters.nullSerializingConverter.fromJson<HashMap<String, Any>>(tree, HashMap::class.java)
        } catch (e: RuntimeException) {
            null
        }
    }

    fun messageToMap(message: Message2): HashMap<String, Any?> = hashMapOf(
        Message2.typeKey() to message.type,
        Message2.controlMsgKey() to message.protocolMessage
    )

    fun toMap(frame: ImageFrame): HashMap<String, Any> = hashMapOf(
        ImageFrame.getImageDataName() to android.util.Base64.encodeToString(frame.data, android.util.Base64.NO_WRAP),
        ImageFrame.getTimestampName() to frame.timestamp,
        "width" to frame.width,
        "height" to frame.height,
        "format" to frame.format
    )

    fun toDoubleLists(samples: List<Any>): List<List<Double>> =
        samples.mapNotNull { (it as? DecibelData)?.asList() }
}
