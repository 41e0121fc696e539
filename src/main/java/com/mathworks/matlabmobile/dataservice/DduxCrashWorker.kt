package com.mathworks.matlabmobile.dataservice

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.mathworks.matlabmobile.MatlabApplication
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui.Analytics
import app.ui.EventData
import app.ui.GuestSession
import app.ui.cer
import app.ui.cew
import app.ui.dhc
import org.json.JSONArray
import org.json.JSONObject

class DduxCrashWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    /**
     * Any exception yields null, and doWork then returns cew.If.aux() without sending.
     */
    private fun buildEventJson(crash: cer): JSONObject? {
        var jsonObject: JSONObject
        try {
            jsonObject = JSONObject()
            // Without a stored session key a new random UUID is used but not saved, so each such
            // event gets a different key.
            jsonObject.put(
                "sessionKey",
                MatlabApplication.appContext()
                    .getSharedPreferences("Ddux", 0)
                    .getString("DduxSessionKey", UUID.randomUUID().toString())
            )
            jsonObject.put("eventKey", Analytics.EventCategory.CRASH)
            jsonObject.put("applicationComponent", "ANDROID")
            val defaultDate = System.currentTimeMillis()
            var eventDate = defaultDate
            // Only a Long eventDate from the input is used; anything else falls back to the
            // current time.
            val date = crash.NestmaddAllDimension["eventDate"]
            if (date is Long) {
                eventDate = date
            }
            val formattedDate = Analytics.Formats.eventDate.format(eventDate)
            jsonObject.put("eventDate", formattedDate)

            // eventData is added only when a stack trace string exists; APP_VERSION may be null.
            val stackTrace = crash.NestmaddAllDimension["STACK_TRACE"] as? String
            if (stackTrace != null) {
                var version = crash.NestmaddAllDimension["APP_VERSION"] as? String
                var br = EventData.CrashReport(stackTrace, version)
                var gson = dhc()
                var eventDataObj = gson.NestmclearArrayID(br, br::class.java)
                jsonObject.put("eventData", eventDataObj)
            }
        } catch (exception: Exception) {
            exception.message
            return null
        }
        return jsonObject
    }

    override suspend fun doWork(): cew.If {
        Analytics.prepare()
        var array = JSONArray()
        // the worker's input data
        var json = buildEventJson(NestmaddDimension.NestmaddAllDimension) ?: return cew.If.aux()
        array.put(json)

        var obj = JSONObject()
        obj.put("Event", array)

        val data = obj.toString()
        // Stays cew.If.if_() unless the send succeeds, which switches it to cOn().
        var result: cew.If = cew.If.if_()

        withContext(Dispatchers.IO) {
            if (Analytics.send(GuestSession.getCrashUrl(), data)) {
                Analytics.log(json.getString("eventDate"))
                result = cew.If.cOn()
            }
        }
        return result
    }

    companion object
}
