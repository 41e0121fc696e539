/*
 * Parses a server reply into responseStr and isError, taken from the first EvalResponse entry. The
 * defaults are an empty string and an error, which stay in place when the reply has no messages.
 */
package app.ui

import android.util.Log

import org.json.JSONException
import org.json.JSONObject

class MessageResponse(private val json: JSONObject) {
    var responseStr = ""
    var isError = true

    companion object {
        private const val MESSAGES = "messages"
        private const val EVAL_RESPONSE = "EvalResponse"
        private const val RESPONSE_STR = "responseStr"
        private const val IS_ERROR = "isError"
        private const val FAULT = "fault"
        private const val FAULT_CODE = "faultCode"
        private const val MESSAGE = "message"
    }

    init {
        try {
            val messages = json.optJSONObject(MESSAGES)
            if (messages != null) {
                // A missing or empty EvalResponse array throws JSONException, which is handled
                // below.
                val evalResponse = messages.getJSONArray(EVAL_RESPONSE).getJSONObject(0)
                responseStr = evalResponse.getString(RESPONSE_STR)
                isError = evalResponse.getBoolean(IS_ERROR)
            } else {
                //this would be a fault
                val fault = json.optJSONObject(FAULT)
                if (fault != null) {
                    val code = fault.getString(FAULT_CODE)
                    val message = fault.getString(MESSAGE)
                }
            }
        } catch (e: JSONException) {
            Log.getStackTraceString(e)
            // Any parse failure marks the reply as an error, even if responseStr was already read.
            isError = true
        }
    }
}
