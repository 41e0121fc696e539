package app.ui

import android.content.ContentValues
import android.database.Cursor
import java.io.File

/**
 * One row of the SensorFile table: a sensor log archive, its size and date, and where its upload
 * to the drive stands (state) with the last upload error (errorCode, gdsError in the table).
 */
class FileListEntry {
    var fileName: String
    var fileSize: Long
    var lastModifiedDate: Long
    var errorCode: Int
    var state: Int

    /** Reads the row the cursor is on; the cursor must hold every column of SensorFile. */
    constructor(cursor: Cursor) {
        fileName = cursor.getString(cursor.getColumnIndexOrThrow("fname"))
        fileSize = cursor.getLong(cursor.getColumnIndexOrThrow("fsize"))
        lastModifiedDate = cursor.getLong(cursor.getColumnIndexOrThrow("lastModifiedDate"))
        errorCode = cursor.getInt(cursor.getColumnIndexOrThrow("gdsError"))
        state = cursor.getInt(cursor.getColumnIndexOrThrow("state"))
    }

    /** A new archive on disk: not uploaded yet, no error. */
    constructor(file: File) {
        fileName = file.name
        fileSize = file.length()
        lastModifiedDate = file.lastModified()
        errorCode = 0
        state = 0
    }

    fun toContentValues(): ContentValues = ContentValues().apply {
        put("fname", fileName)
        put("fsize", fileSize)
        put("lastModifiedDate", lastModifiedDate)
        put("gdsError", errorCode)
        put("state", state)
    }
}
