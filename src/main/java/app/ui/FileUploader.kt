package app.ui

import android.app.Application
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.util.UUID

/**
 * Uploads files handed to the app by other apps into a cloud drive folder. Each upload is one task
 * of ForegroundUploadService; its progress comes back through the service's local broadcasts
 * (ReportFileNames, ReportUploadProgress, ReportUploadDone) and is published as UploadState. One
 * task runs per target folder.
 */
class FileUploader {

    /** The content URIs to upload. */
    interface UriSource {
        fun uris(): List<Uri>
    }

    /** The URIs of a SEND or SEND_MULTIPLE intent: its clip data, else its EXTRA_STREAM. */
    /** The given uris, as a photo taken for an upload. */
    class UriListSource(private val uris: List<Uri>) : UriSource {
        override fun uris(): List<Uri> = uris
    }

    class IntentUriSource(private val intent: Intent) : UriSource {
        override fun uris(): List<Uri> {
            val uris = ArrayList<Uri>()
            val clip: ClipData? = intent.clipData
            if (clip != null) {
                for (i in 0 until clip.itemCount) {
                    clip.getItemAt(i).uri?.let { uris.add(it) }
                }
            }
            if (uris.isEmpty()) {
                if (Intent.ACTION_SEND_MULTIPLE == intent.action) {
                    @Suppress("DEPRECATION")
                    intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)?.let { uris.addAll(it) }
                } else {
                    @Suppress("DEPRECATION")
                    (intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))?.let { uris.add(it) }
                }
            }
            return uris
        }
    }

    /**
     * Reads the display name, MIME type and size of each URI of the source and posts the list to
     * result; null when a URI cannot be read.
     */
    class UriLoader(
        private val uploader: FileUploader,
        private val source: UriSource,
        private val application: Application,
        private val result: MutableLiveData<List<SharedFileInfo>>
    ) : Runnable {
        override fun run() {
            result.postValue(uploader.load(source, application))
        }
    }

    /** The shared files of a session and the state of its upload. */
    class Session(
        @JvmField val sharedFiles: LiveDataHolder<List<SharedFileInfo>>,
        @JvmField val state: LiveData<UploadState>
    )

    /** One running upload, following the broadcasts tagged with its task id. */
    private class Task(
        val id: String,
        val path: String,
        val event: Analytics.EventCategory
    ) : BroadcastReceiver() {
        val state = MutableLiveData<UploadState>()
        private var bytes = 0L
        private var fileNames: List<String>? = null

        override fun onReceive(context: Context, intent: Intent) {
            if (id != intent.getStringExtra("TaskIdExtraKey")) {
                return
            }
            when (intent.action) {
                "ReportFileNames" -> {
                    fileNames = intent.getStringArrayListExtra("FileNamesExtraKey")
                    state.value = UploadState(UploadState.State.UPLOADING, path, bytes, fileNames, 0)
                }
                "ReportUploadProgress" -> {
                    bytes = intent.getLongExtra("BytesSentExtraKey", bytes)
                    state.value = UploadState(UploadState.State.UPLOADING, path, bytes, fileNames, 0)
                }
                "ReportUploadDone" -> {
                    // Without an error code every item was uploaded.
                    val error = intent.getIntExtra("MWServiceErrorExtraKey", 0)
                    if (error == 0) {
                        state.value = UploadState(UploadState.State.SUCCEEDED, path, bytes, fileNames, 0)
                        Analytics.report(event, UsageReporter.exportResult("Success", null, null, null))
                    } else {
                        state.value = UploadState(UploadState.State.FAILED, path, bytes, fileNames, error)
                        Analytics.report(event, UsageReporter.exportResult("Error", RequestError(error).toString(), null, null))
                    }
                    release(path, context)
                }
            }
        }
    }

    private val tasks = HashMap<String, Task>()

    internal fun load(source: UriSource, context: Context): List<SharedFileInfo>? {
        val resolver = context.contentResolver
        val files = ArrayList<SharedFileInfo>()
        try {
            for (uri in source.uris()) {
                var name: String? = null
                var size = 0L
                resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                        if (nameIndex >= 0) name = cursor.getString(nameIndex)
                        if (sizeIndex >= 0 && !cursor.isNull(sizeIndex)) size = cursor.getLong(sizeIndex)
                    }
                }
                val mimeType = resolver.getType(uri) ?: "application/octet-stream"
                files.add(SharedFileInfo(uri, name ?: uri.lastPathSegment ?: "file", mimeType, size))
            }
        } catch (e: SecurityException) {
            return null
        } catch (e: IllegalArgumentException) {
            return null
        }
        return files
    }

    /**
     * Loads the files of the source in the background; the upload into fileName (the target
     * folder) starts once they are there.
     */
    fun createSession(
        source: UriSource,
        application: Application,
        fileName: String,
        event: Analytics.EventCategory
    ): Session {
        val sharedFiles = LiveDataHolder<List<SharedFileInfo>>()
        val state = LiveDataHolder<UploadState>()
        state.addSource(sharedFiles) { files ->
            if (files != null) {
                state.removeSource(sharedFiles)
                state.addSource(fetchState(application, fileName, files, event)) { state.value = it }
            }
        }
        Thread(UriLoader(this, source, application, sharedFiles)).start()
        return Session(sharedFiles, state)
    }

    /**
     * The state of the upload into path; starts it with files when none is running there.
     */
    @Synchronized
    fun fetchState(
        application: Application,
        path: String,
        files: List<SharedFileInfo>?,
        event: Analytics.EventCategory
    ): LiveData<UploadState> {
        tasks[path]?.let { return it.state }
        val task = Task(UUID.randomUUID().toString(), path, event)
        tasks[path] = task
        val filter = IntentFilter().apply {
            addAction("ReportFileNames")
            addAction("ReportUploadProgress")
            addAction("ReportUploadDone")
        }
        LocalBroadcastManager.getInstance(application).registerReceiver(task, filter)
        task.state.value = UploadState(UploadState.State.UPLOADING, path, 0L, null, 0)
        val intent = Intent(application, ForegroundUploadService::class.java)
            .putExtra("TaskIdExtraKey", task.id)
            .putExtra("TargetLocationExtraKey", path)
            .putParcelableArrayListExtra("UploadItemsExtraKey", ArrayList(files ?: emptyList()))
        if (Build.VERSION.SDK_INT >= 26) {
            application.startForegroundService(intent)
        } else {
            application.startService(intent)
        }
        return task.state
    }

    companion object {
        /** The uploader shared by the view models. */
        @JvmField
        var instance: FileUploader? = null

        /**
         * Stops following the upload into path. A task that is still running is cancelled in the
         * service.
         */
        @JvmStatic
        fun release(path: String, context: Context) {
            val uploader = instance ?: return
            val task = synchronized(uploader) { uploader.tasks.remove(path) } ?: return
            LocalBroadcastManager.getInstance(context).unregisterReceiver(task)
            if (task.state.value?.state == UploadState.State.UPLOADING) {
                val cancel = Intent(context, ForegroundUploadService::class.java)
                    .putExtra("TaskIdExtraKey", task.id)
                    .putExtra("CancelUploadExtraKey", true)
                context.startService(cancel)
            }
        }
    }
}
