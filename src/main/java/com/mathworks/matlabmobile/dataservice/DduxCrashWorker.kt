/*
 * Sends one crash event, as background work, to the URL from GuestSession.getCrashUrl(). doWork
 * calls Analytics.prepare(), builds an event object from the worker's input Data, puts it as the
 * only element of an "Event" array, and posts the text on the IO dispatcher. The result is failure
 * when the event can't be built. It is success when the send returns true, after the event date is
 * logged, and retry otherwise.
 */
package com.mathworks.matlabmobile.dataservice

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.mathworks.matlabmobile.MatlabApplication
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui.Analytics
import app.ui.GuestSession
import app.ui.UsageReporter
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject

class DduxCrashWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    /**
     * Any exception yields null, and doWork then returns Result.failure() without sending.
     */
    private fun buildEventJson(crash: Data): JSONObject? {
        var jsonObject: JSONObject
        try {
            jsonObject = JSONObject()
            // When no session key is stored, a fresh random UUID is used for this event only;
            // nothing is written back to the Ddux preferences.
            jsonObject.put(
                "sessionKey",
                MatlabApplication.appContext
                    .getSharedPreferences("Ddux", 0)
                    .getString("DduxSessionKey", UUID.randomUUID().toString())
            )
            jsonObject.put("eventKey", Analytics.EventCategory.CRASH)
            jsonObject.put("applicationComponent", "ANDROID")
            val defaultDate = System.currentTimeMillis()
            // Only a Long under eventDate replaces the current time; an Int or String value there
            // is ignored, and the send time is used instead.
            var eventDate = defaultDate
            val date = crash.keyValueMap["eventDate"]
            if (date is Long) {
                eventDate = date
            }
            val formattedDate = Analytics.Formats.eventDate.format(eventDate)
            jsonObject.put("eventDate", formattedDate)

            val stackTrace = crash.keyValueMap["STACK_TRACE"] as? String
            // Without STACK_TRACE the event is still sent, only with no eventData field;
            // APP_VERSION may be null.
            if (stackTrace != null) {
                var version = crash.keyValueMap["APP_VERSION"] as? String
                var br = UsageReporter.CrashReport(stackTrace, version)
                var gson = Gson()
                // Serializing with Gson and then reparsing nests eventData as a JSON object rather
                // than a quoted string.
                var eventDataObj = JSONObject(gson.toJson(br, br::class.java))
                jsonObject.put("eventData", eventDataObj)
            }
        } catch (exception: Exception) {
            exception.message
            return null
        }
        return jsonObject
    }

    override suspend fun doWork(): ListenableWorker.Result {
        Analytics.prepare()
        var array = JSONArray()
        // the worker's input data
        var json = buildEventJson(inputData) ?: return Result.failure()
        array.put(json)

        var obj = JSONObject()
        obj.put("Event", array)

        val data = obj.toString()
        // Stays Result.retry() unless the send succeeds, which switches it to success().
        var result: ListenableWorker.Result = Result.retry()

        withContext(Dispatchers.IO) {
            if (Analytics.send(GuestSession.getCrashUrl(), data)) {
                // Logs the already formatted date string, not the raw millisecond value.
                Analytics.log(json.getString("eventDate"))
                result = Result.success()
            }
        }
        return result
    }

    companion object
}
