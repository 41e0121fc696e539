package app.ui

import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.mathworks.matlabmobile.MatlabApplication
import org.json.JSONObject
import java.io.File

/**
 * Second step of a sensor log upload: once the archive is in the drive's sensor folder, the
 * compute server is asked (DriveRequests.SensorLogRequest) to turn it into a MAT file next to it.
 * The logs whose request is under way are tracked by name.
 */
class MssRequestManager private constructor() {
    private val pending = HashSet<String>()
    private var queue: RequestQueue? = null

    companion object {
        @JvmStatic
        fun create(): MssRequestManager = MssRequestManager()
    }

    /** The log's request is under way (again, after the app restarted). */
    fun track(fileName: String) {
        synchronized(pending) { pending.add(fileName) }
    }

    /**
     * Sends the conversion request of the uploaded log. The callback hears onSuccess when it is
     * sent and onFailure with the result: no error when the server converted the log.
     */
    fun upload(fileName: String, appFlag: String, callback: RequestCallback) {
        track(fileName)
        val folder = SensorPrefs.getSensingMatlabDriveLocation().trimEnd('/')
        val zipName = folder + "/" + fileName
        val matName = folder + "/" + File(fileName).nameWithoutExtension + ".mat"
        val finish = { error: RequestError? ->
            synchronized(pending) { pending.remove(fileName) }
            callback.onFailure(TaggedResult(fileName, error))
        }
        val request = DriveRequests.SensorLogRequest(zipName, matName, SessionStore.getAuthToken(),
            { response: JSONObject? -> finish(evalError(response)) },
            { error -> finish(RequestError(6).apply { detail = error.toString() }) })
        val requests = queue ?: Volley.newRequestQueue(MatlabApplication.appContext).also { queue = it }
        requests.add(request)
        callback.onSuccess(TaggedResult(fileName, null))
    }

    /** The error of the Eval answer, null when the server ran the conversion. */
    private fun evalError(response: JSONObject?): RequestError? {
        val eval = response?.optJSONObject("messages")?.optJSONArray("EvalResponse")?.optJSONObject(0)
            ?: return RequestError(6).apply { detail = response?.toString() }
        return if (eval.optBoolean("isError", false)) RequestError(6).apply { detail = eval.optString("responseStr") } else null
    }
}
