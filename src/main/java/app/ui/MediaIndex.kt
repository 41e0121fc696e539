package app.ui

import android.content.ContentValues
import java.io.File

/**
 * The SensorFile table: one row per log archive, which the log files screen lists and the upload
 * keeps its state in. Callers that read before they write hold lock.
 */
object MediaIndex {
    @JvmField
    val lock = Any()

    private fun database() = FigureProvider.getDatabase()?.writableDatabase

    fun add(file: File) {
        val values = ContentValues().apply {
            put("fname", file.name)
            put("fsize", file.length())
            put("lastModifiedDate", file.lastModified())
            put("gdsError", 0)
            // State 8 queues the log for the upload manager when the setting allows uploads.
            put("state", if (SensorPrefs.getMLDriveAutoUpload() != 0) 8 else 0)
        }
        database()?.insert("SensorFile", null, values)
    }

    fun remove(file: File) {
        database()?.delete("SensorFile", "fname = ?", arrayOf(file.name))
    }

    /** The table changed: the sensing screen updates its count of new logs, and queued logs upload. */
    fun commit() {
        LocationTracker.onLogsChanged()
        SensorUploadManager.onNetworkChanged()
    }
}
