package app.ui

import android.annotation.SuppressLint
import app.ui.Analytics.EventCategory
import android.content.ContentValues
import android.database.Cursor
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.HandlerThread
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * Tracks sensor file uploads: keeps the SensorFile table, the upload services
 * and the registered result callback in step.
 */
object SensorUploadManager {

    /**
     * The object keeps this callback for the life of the process; passing null to
     * setResultCallback is the only way to release it.
     */
    @SuppressLint("StaticFieldLeak")
    private var resultCallback: ResultCallback? = null

    /**
     * Keyed by file name. An entry lives from startUpload until onUploadFinished reports an error
     * or markFailed runs, and updateEntry ignores events for names not in the map.
     */
    private val fileEntries = ConcurrentHashMap<String, FileListEntry>()
    /**
     * Guards query-then-update sequences on the SensorFile table. lastError and the map checks use
     * the object's own monitor instead.
     */
    private val lock = Any()
    private var retryCount = 0

    /** Transfers sensor files and resumes pending transfers. */
    private var uploadService: UploadService? = null

    /** Tracks pending files and registers finished transfers. */
    private var mssRequestManager: MssRequestManager? = null

    /** Most recent upload error reported to the result callback; null = no active error. */
    private var lastError: RequestError? = null

    /** Timing payload taken from the last upload error with code 11. */
    private var timing: Timing? = null

    private val handlerThread = HandlerThread("UploadResultsThread")
    private var handler: Handler? = null

    init {
        // Restore the persisted upload count.
        retryCount = DefaultSensorPrefs.retryCount
        uploadService = UploadService.getInstance()
        mssRequestManager = MssRequestManager.create()
        // Start with error code 0.
        lastError = RequestError(0)
        timing = Timing(0L, 0L, null)
        // Background thread for DB and map access.
        handlerThread.start()
        // Every posted task runs on this one thread in post order, so a task posted from inside
        // another task runs only after the current one returns.
        handler = Handler(handlerThread.looper)

        // Post a task for rows in states 1, 2, 3 or 6.
        handler?.post(StateQueryTask("state IN (1, 2, 3, 6)"))

        // Seed DB from files already on disk.
        refreshFiles()
    }

    /**
     * Uses the same monitor as setLastError, so a read never sees a half-finished update.
     */
    fun getLastError(): RequestError? = synchronized(this) { lastError }

    /**
     * Returns the number of files uploaded successfully since the last reset.
     */
    fun currentRetryCount(): Int = retryCount

    /**
     * Resets the upload counter to 0 and persists it.
     */
    fun resetRetryCount() {
        retryCount = 0
        DefaultSensorPrefs.retryCount = retryCount
    }

    /**
     * Starts uploading the named file if it has a row in the SensorFile table.
     */
    fun requestUpload(fileName: String) {
        handler?.post {
            synchronized(lock) {
                val selection = "fname = ?"

                val args = arrayOf(fileName)

                // return@post leaves only the posted task; if there is no helper or database,
                // nothing is uploaded.
                val dbHelper = FigureProvider.getDatabase() ?: return@post

                val db = dbHelper.writableDatabase ?: return@post

                val cursor = db.query("SensorFile", null, selection, args, null, null, null)

                cursor?.use { cursor ->

                    if (cursor.moveToFirst()) {

                        startUpload(fileName, cursor)
                    }
                }
            }
        }
    }

    /**
     * Moves one file to state 1, registers it in `fileEntries`, hands it to the
     * upload service and then reports a first progress event for it.
     *
     * Called from [requestUpload] and from [onNetworkChanged] for rows in state 8.
     */
    private fun startUpload(fileName: String, cursor: Cursor) {
        // The entry is read from the cursor's current row, so the cursor must already sit on the
        // row for fileName with all columns selected.
        val fileEntry = FileListEntry(cursor)
        fileEntry.state = 1
        updateRecord(fileEntry)
        // Registered before the service starts so that its progress and completion events find an
        // entry.
        fileEntries[fileName] = fileEntry

        val path =
            LocationTracker.getWriter().directory + File.separator + fileName
        val file = File(path)
        uploadService?.uploadFile(
            file,
            fileName,
            SensorPrefs.getSensingMatlabDriveLocation(),
            object : ProgressListener {
                override fun onProgress(event: ProgressEvent) {
                    this@SensorUploadManager.onProgress(event)
                }

                override fun onComplete(event: ProgressEvent) {
                    this@SensorUploadManager.onUploadFinished(event)
                }
            },
            false
        )
        // A zero-byte event moves the entry to state 2 and pushes the map to the callback even
        // before the service reports progress.
        onProgress(ProgressEvent(fileName, 0L, null))
    }

    /**
     * Hands every file in state 1, 2, 3 or 6 to the upload service for resuming
     * and to the request manager for tracking.
     */
    fun resumePending() {
        handler?.post {
            val selection = "state IN(1, 2, 3, 6)"
            val dbHelper = FigureProvider.getDatabase()
            val db = dbHelper?.writableDatabase
            val projection = arrayOf("fname")
            val cursor =
                db?.query("SensorFile", projection, selection, null, null, null, null)
            cursor?.use {
                // On an empty cursor moveToFirst leaves it after the last row, so the loop does
                // not run.
                it.moveToFirst()
                while (!it.isAfterLast) {
                    val file = it.getString(0)
                    requestUpload(file)
                    mssRequestManager?.track(file)
                    it.moveToNext()
                }
            }
        }
    }

    private fun hasActiveEntries(): Boolean =
        synchronized(this) { fileEntries.isNotEmpty() }

    private fun updateEntry(event: ProgressEvent): FileListEntry? {
        val fileEntry = fileEntries[event.path]
        fileEntry?.apply {

            // A missing error is stored as code 0.
            errorCode = event.error?.code ?: 0
        }
        return fileEntry
    }

    // -------------------------------------------------------------------------
    // Callback registration
    // -------------------------------------------------------------------------

    fun setResultCallback(callback: ResultCallback?) {
        resultCallback = callback
        handler?.post { resultCallback?.onCursorLoaded(queryAllFiles()) }
    }

    // Request adapter

    fun onProgress(event: ProgressEvent) {
        handler?.post {
            var fileEntry: FileListEntry?
            synchronized(this) {
                fileEntry = updateEntry(event)
                fileEntry?.let {  it.state = 2 }
            }
            notifyMapChanged()

        }
    }

    /**
     * Completion mapping: no error or code 0 gives state 3. Code 3 gives state 8, but only from
     * state 1 or 2. Codes 1 and 2 resume pending files and give state 8. Code 11 keeps its timing
     * and gives state 8. Any other code gives state 5.
     */
    fun onUploadFinished(event: ProgressEvent) {
        handler?.post {
            var fileEntry = updateEntry(event)
            fileEntry?.run {
                val error = event.error
                if (error != null && error.code != 0) {
                    if (error.code == 3) {
                        if ((state == 1) || (state == 2)) {
                            state = 8
                        }
                    } else if ((error.code != 2) && (error.code != 1)) {
                        if (error.code == 11) {
                            // as? stores null when the payload is not a Timing; setLastError later
                            // builds its error from this value.
                            SensorUploadManager.timing = error.payload as? Timing
                            state = 8
                        } else {
                            state = 5
                        }
                    } else {
                        // resumePending posts to this same thread, so it runs after this task has
                        // saved the entry.
                        resumePending()
                        state = 8
                    }
                } else {
                    state = 3
                }
                updateRecord(this)
                notifyMapChanged()
                setLastError(error)
                if (error != null && error.code != 0) {
                    // An error drops the entry, so later events for this file change nothing in
                    // the map. Code 0 is no error.
                    fileEntries.remove(fileName)
                    Analytics.track(EventCategory.SENSING_LOG_UPLOAD,
                        UsageReporter.commandResult("Error", error.toString(), null, null))
                } else {
                    // Transfer finished — register the file with the request manager.
                    val fileName = fileName
                    val mss = mssRequestManager
                    if (mss != null) {
                        val appFlag = DefaultSensorPrefs.sessionId.substring(14)
                        // The request manager reports back through UploadListener, which leads to
                        // markUploaded or markFailed.
                        mss.upload(fileName, appFlag, UploadListener())
                    }
                }
            }

            // The full cursor is reloaded only once no upload is left in the map.
            if (!hasActiveEntries()) {
                notifyCursorChanged()
            }
        }
    }

    fun insertEntry(file: File) {
        val fileEntry = FileListEntry(file)
        FigureProvider.getDatabase()
            ?.writableDatabase
            ?.insert("SensorFile", null, fileEntry.toContentValues())
    }

    fun updateRecord(fileEntry: FileListEntry) {
        val selection = "fname = ?"
        val selectionArgs = arrayOf(fileEntry.fileName)
        val values = fileEntry.toContentValues()
        FigureProvider.getDatabase()?.writableDatabase?.update(
            "SensorFile", values, selection, selectionArgs
        )
    }

    fun deleteFile(fileName: String?) {
        fileName ?: return
        handler?.post {
            LocationTracker.getWriter().let {
                val path = "${it.directory}${File.separator}$fileName"
                val file = File(path)
                if (file.exists()) file.delete()
            }
            val selection = "fname = ?"
            val selectionArgs = arrayOf(fileName)
            FigureProvider.getDatabase()?.writableDatabase?.delete(
                "SensorFile", selection, selectionArgs
            )
            notifyCursorLoaded()
        }
    }

    private fun notifyMapChanged() =
        resultCallback?.let { callback ->
            if (callback.isResumedState()) {
                // The callback gets a copy, so later changes on this thread do not show up in a
                // map it is still reading.
                callback.onFileListLoaded(ConcurrentHashMap(fileEntries))
            }
        }

    private fun notifyCursorLoaded() =
        resultCallback?.let { callback ->
            if (callback.isResumedState()) {
                callback.onCursorLoaded(queryAllFiles())
            }
        }

    private fun notifyCursorChanged() =
        resultCallback?.let { callback ->
            if (callback.isResumedState()) {
                callback.onCursorChanged(queryAllFiles())
            }
        }

    /**
     * onFailure also handles success: markFailed treats a result with no error as a finished
     * upload.
     */
    class UploadListener : RequestCallback {

        override fun onSuccess(result: TaggedResult) =
            markUploaded(result)

        override fun onFailure(result: TaggedResult) =
            markFailed(result)
    }

    /** Sets the file's entry to state 6 and notifies the map listener. */
    fun markUploaded(result: TaggedResult) {
        handler?.post {
            fileEntries[result.fileName]?.apply {
                state = 6
            }
            notifyMapChanged()
        }
    }

    /**
     * Handles the final result from the request manager.
     *
     * Without an error the upload counter is increased and the local file and its
     * row are deleted. With an error the state and the last error are updated.
     * In both cases the entry is saved and removed from the map.
     */
    fun markFailed(result: TaggedResult) {
        handler?.post {
            fileEntries[result.fileName]?.apply {
                state = 7

                val reason = result.error
                if (reason == null) {
                    // The counter goes up here, once per file confirmed without an error, and it
                    // is persisted at once so init can restore it.
                    retryCount++
                    DefaultSensorPrefs.retryCount = retryCount
                    val fileName = fileName
                    if (fileName != null) {
                        // The delete is posted again, so it runs after this task has saved state 7
                        // and removed the entry. The row is written first and then deleted.
                        handler?.post {
                            LocationTracker.getWriter().let {
                                val path = "${it.directory}${File.separator}$fileName"
                                val file = File(path)
                                if (file.exists()) file.delete()
                            }
                            val selection = "fname = ?"
                            val selectionArgs = arrayOf(fileName)
                            FigureProvider.getDatabase()?.writableDatabase?.delete(
                                "SensorFile", selection, selectionArgs
                            )
                            notifyCursorLoaded()
                        }
                    }
                    Analytics.track(EventCategory.SENSING_LOG_UPLOAD,
                        UsageReporter.commandResult("Success", null, null, null))
                } else {
                    val code = reason.code
                    if ((code != 1) && (code != 2)) {
                        setLastError(null)
                        // Code 3 gives state 8 so the file is retried on the next usable network;
                        // other codes give state 5 and clear the last error.
                        state = if (code != 3) 5 else 8
                    } else {
                        state = 8
                        resumePending()
                        setLastError(reason)
                    }
                    Analytics.track(EventCategory.SENSING_LOG_UPLOAD,
                        UsageReporter.commandResult("Error", reason.toString(), null, null))
                }

                notifyMapChanged()
                updateRecord(this)

                // Removed only after the map update, so the callback sees the entry in its final
                // state once.
                fileEntries.remove(this.fileName)
            }
            notifyCursorChanged()
        }
    }

    /**
     * Returns `true` when at least one row has state 8 and gdsError 11.
     */
    private fun hasFailedUploads(): Boolean {
        // Called from setLastError while the object's monitor is held, so this query runs on the
        // caller's thread under that lock.
        val db = FigureProvider.getDatabase()?.writableDatabase ?: return false
        db.rawQuery(
            "SELECT COUNT(*) FROM SensorFile WHERE state = 8 AND gdsError = 11",
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) return cursor.getInt(0) > 0
        }
        return false
    }

    fun onNetworkChanged() {
        val networkType = SensorPrefs.getMLDriveAutoUpload()

        // While error code 1 is active, no uploads are started.
        if (lastError?.code == 1) return

        // Read the active network and test whether it is usable.
        if (NetworkHelper.isUsable(NetworkHelper.getActiveCapabilities())) {

            // Setting 2 accepts any usable network; setting 1 needs a usable Wi-Fi network.
            val wasSatisfied =
                when (networkType) {

                    // Setting 1 reads the capabilities again rather than reusing the first check.
                    2 -> true

                    1 -> {
                        val nc = NetworkHelper.getActiveCapabilities()
                        nc?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
                                && NetworkHelper.isUsable(nc)
                    }

                    else -> false
                }

            // Only proceed to upload actions if we were satisfied.
            if (wasSatisfied) {

                // Clear the previous error.
                setLastError(null)

                handler?.post {

                    synchronized(lock) {
                        // startUpload sets each row to state 1, so a later pass will not restart
                        // the same row.
                        val startDestroy = "state = 8"
                        val dbHelper = FigureProvider.getDatabase()
                        val db = dbHelper?.writableDatabase
                        val cursor =
                            db?.query("SensorFile", null, startDestroy, null, null, null, null)

                        cursor?.use { cursor ->
                            cursor.moveToFirst()
                            while (!cursor.isAfterLast) {
                                val fileNameIndex = cursor.getColumnIndex("fname")
                                // getColumnIndex returns -1 when the column is missing; such rows
                                // are skipped.
                                if (fileNameIndex >= 0) {
                                    val fileName = cursor.getString(fileNameIndex)
                                    startUpload(fileName, cursor)
                                }
                                cursor.moveToNext()
                            }
                        }
                    }
                }

            } else if (lastError?.code == 7) {
                // A usable network exists again, so the no-network error is cleared.
                setLastError(null)
            }
        } else {
            // No usable network.
            setLastError(RequestError(7))
        }
    }

    /**
     * Updates the last error and passes it to [ResultCallback.onErrorChanged].
     *
     * A null error is replaced by an error built from [timing] while rows with
     * state 8 and gdsError 11 exist. Errors with codes 1, 2, 7 and 11 replace the
     * current one; other codes leave it unchanged.
     *
     * @param error New error, or null to clear it.
     */
    fun setLastError(error: RequestError?){
        synchronized(this) {

            if (error == null) {
                lastError =
                    if (hasFailedUploads())
                        // timing may be null here if the last code-11 payload was not a Timing.
                        RequestError(timing)
                    else
                        null
            } else if (error.code == 7 || error.code == 2
                    || error.code == 1 || error.code == 11) {
                lastError = error
            }

            // The callback is notified on every call, even when the stored error did not change.
            resultCallback?.onRequestError(lastError)
        }
    }

    /**
     * A negative state or error leaves that column as it is. At least one must be 0 or more,
     * because SQLiteDatabase.update rejects empty values. This runs on the caller's thread, not
     * the handler thread.
     */
    fun updateState(state: Int, error: Int, selection: String, selectionArgs: Array<String>?) {
            val updateValues = ContentValues()
            if (state >= 0) updateValues.put("state", state)
            if (error >= 0) updateValues.put("gdsError", error)
            synchronized(lock) {
                val dbHelper = FigureProvider.getDatabase()
                val db = dbHelper?.writableDatabase
                db?.update("SensorFile", updateValues, selection, selectionArgs)
            }
        notifyCursorLoaded()
    }

    /**
     * Newest rows come first; the caller owns the returned cursor.
     */
    private fun queryAllFiles() =
        FigureProvider.getDatabase()
            ?.writableDatabase
            ?.query(
                "SensorFile",
                null,
                null,
                null,
                null,
                null,
                "lastModifiedDate DESC"
            )

    /**
     * Removes rows whose file is no longer in the writer's directory. It adds no rows for new
     * files; insertEntry does that.
     */
    fun refreshFiles() {
        LocationTracker.getWriter().run {
            if (SensorLogWriter.isAvailable()) {
                handler?.post {
                    val dir: Array<File>? =
                        LocationTracker.getWriter().let {
                            File(it.directory).listFiles(ValidFileFilter())
                        }
                    synchronized(lock) {
                        val fileNames = ArrayList<String>()
                        // listFiles returns null for an unreadable directory; that case is treated
                        // like an empty one and deletes every row.
                        if (dir?.isNotEmpty() == true) {
                            for (file in dir) {
                                fileNames.add(file.name)
                            }

                            // Builds one placeholder per file name. For example, three files give
                            // "(?, ?, ?)".
                            val whereClause = StringBuilder().apply {
                                append("(?")
                                for (i in 1 until fileNames.size) {
                                    append(", ?")
                                }
                                append(")")
                            }

                            val selection =
                                "fname NOT IN " + whereClause
                            val dbHelper = FigureProvider.getDatabase()
                            val db = dbHelper?.writableDatabase

                            db?.delete(
                                "SensorFile",
                                selection,
                                fileNames.toTypedArray()
                            )
                        } else {
                            val dbHelper = FigureProvider.getDatabase()
                            val db = dbHelper?.writableDatabase

                            db?.delete(
                                "SensorFile",
                                null,
                                null
                            )
                        }
                        queryAllFiles()?.also {
                            resultCallback?.onCursorLoaded(it)
                        }
                    }
                }
            }
        }
    }
}
