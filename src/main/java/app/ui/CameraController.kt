/*
 * Routes camera commands, received as local broadcasts, to per-camera handlers and reports their
 * outcomes through LocationTracker.reportError. A command receiver queues each intent on a lazily
 * started background HandlerThread. handleIntent gates the remote-control actions on app state, a
 * preference and the CAMERA permission, then dispatches by action. Snapshots go through open,
 * which either launches CameraViewActivity or reopens the current handler on its existing surface;
 * closeCamera tears the session down and broadcasts CLOSE_PREVIEW_ACTION. The current camera id,
 * the cameraOpen flag and the open latch are shared state, the id being guarded by the object's
 * own monitor, and each CameraHandler is created once per id and kept in a map.
 */
package app.ui

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.util.Size
import android.view.Surface
import androidx.core.content.ContextCompat
import com.mathworks.matlabmobile.MatlabApplication
import com.mathworks.matlabmobile.PermissionDialogActivity
import com.mathworks.matlabmobile.view.sensing.CameraViewActivity
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

object CameraController {

    @JvmField
    val instance: CameraController = this

    /** Set once a preview fragment has been created in this process. */
    var initialized = false

    /** Called from Application.onCreate: closes a camera that is asked for while the app is in the background. */
    fun prepare() = registerBackgroundReceiver()

    /** Starts taking camera commands from the local broadcasts. */
    fun connect() = registerCommandReceiver()

    /**
     * Reads the latch under the object's monitor; it is null until the first open that finds the
     * camera closed.
     */
    fun latch(): CountDownLatch? = openLatchOrNull()

    /**
     * Handler for currentCameraId, built on first use; null when that id is not in
     * CameraRegistry.cameras.
     */
    fun cameraHandler(): CameraHandler? = currentHandler()

    /** Opens the named camera for a snapshot in the given mode. */
    fun navigate(id: String?, state: CameraState) = open(id, state)

    /** The preview went away: the camera is closed and opened again with the next preview. */
    fun stop() {
        // The close result is ignored, and cameraOpen and currentCameraId are left as they are,
        // unlike closeCamera.
        currentHandler()?.close(NoopErrorCallback)
    }

    /** Ends the camera session and closes the preview. */
    fun stopCapture() = closeCamera(null)

    /** The capture button on the preview: takes the manual snapshot. */
    fun onFragmentDetached() = startImageReader()

    fun setError(error: CameraError) = reportError(error)

    /**
     * open and openCamera check this to choose between launching the preview activity and opening
     * the handler directly; closeCamera clears it.
     */
    var cameraOpen = false
    private var commandThread: HandlerThread? = null
    private var commandHandler: Handler? = null
    private var backgroundReceiver: BroadcastReceiver? = null
    /**
     * open creates it with a count of one when the camera is closed; a later open while the camera
     * is still closed waits on it.
     */
    private var openLatch: CountDownLatch? = null
    private var commandReceiver: BroadcastReceiver? = null
    /**
     * Keys read from the CAMERA_ARGS map of incoming command intents.
     */
    private val nameKey = "Name"
    private val typeKey = "Shutter"
    private val modeKey = "Mode"
    /**
     * Holds the same string as modeKey, so flash and autofocus commands read the same Mode entry
     * of their arguments.
     */
    private val afModeKey = "Mode"
    private val resolutionKey = "Resolution"
    private val zoomKey = "Zoom"
    private val deleteKey = "Delete"
    /**
     * One CameraHandler per camera id, filled by handlerFor; entries are never removed here.
     */
    private val handlers = hashMapOf<String, CameraHandler>()

    fun registry() = CameraRegistry

    fun modeKey() = modeKey

    fun afModeKey() = afModeKey

    fun resolutionKey() = resolutionKey

    /**
     * Starts as "back". open and cameraOpenResult overwrite it under the monitor, and
     * ResetCameraIdCallback clears it.
     */
    var currentCameraId = "back"

    /**
     * The null check makes repeat calls register only one receiver. On each foreground-state
     * broadcast, an open camera while MatlabApplication.reportAppState is set produces a
     * CameraAppBackgroundAccessDenied report; this receiver does not close the camera.
     */
    fun registerBackgroundReceiver() {
        if (null == backgroundReceiver)
            backgroundReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    if (cameraOpen) {
                        if (MatlabApplication.reportAppState) {
                            reportError(CameraError.CameraAppBackgroundAccessDenied)
                        }
                    }
                }
            }.also {
                LocalBroadcastManager.getInstance(MatlabApplication.appContext)
                    .registerReceiver(
                        it,
                        IntentFilter(MatlabApplication.appForegroundStateAction)
                    )
            }
    }

    fun isCameraOpen(): Boolean {
        // Uses the same monitor as currentHandler and the id updates, since this is
        // CameraController.
        synchronized(CameraController) {
            return cameraOpen
        }
    }

    fun openLatchOrNull(): CountDownLatch? {
        synchronized(CameraController) {
            return openLatch
        }
    }

    /**
     * LocalBroadcastManager delivers onReceive on the main thread, so the lazy thread creation
     * below runs on one thread only. Each intent is posted as an IntentRunnable to the single
     * HandlerThread, which runs them one at a time in arrival order, off the main thread.
     */
    fun registerCommandReceiver() {
        if (null == commandReceiver)
            commandReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    if (commandThread == null) {
                        commandThread = HandlerThread("CameraControllerInternalCommandThread")
                        commandThread?.start()
                        // getLooper waits until the started thread has prepared its looper, so the
                        // Handler is bound to the command thread.
                        commandThread?.looper?.let {
                            commandHandler = Handler(it)
                        }
                    }
                    commandHandler?.post(IntentRunnable(intent))
                }
            }.also {
                LocalBroadcastManager.getInstance(MatlabApplication.appContext)
                    .registerReceiver(it, SensorIntent.ActionFilter())
            }
    }

    /**
     * With the camera already open, the handler is opened without a surface. Otherwise the preview
     * activity is launched, and it needs FLAG_ACTIVITY_NEW_TASK because the application context is
     * not an Activity.
     */
    private fun openCamera(id: String, state: CameraState) {
        if (cameraOpen) {
            openHandler(id, state)
        } else {
            val context = MatlabApplication.appContext
            Intent(
                context,
                CameraViewActivity::class.java
            ).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                MatlabApplication.appContext.startActivity(this)
            }
        }
    }

    /**
     * Returns null for any id missing from CameraRegistry.cameras and caches nothing in that case.
     * A known id gets its handler built once from the registry info and reused afterwards.
     */
    private fun handlerFor(id: String): CameraHandler? {
        val info = CameraRegistry.cameras[id] ?: return null
        if (!handlers.containsKey(id)) {
            handlers[id] = CameraHandler(info)
        }
        return handlers[id]
    }

    /**
     * Switching to a different id first closes the handler that was current on entry. The id and
     * state are then committed to CameraRegistry, and the rest depends on cameraOpen.
     */
    fun open(id: String?, state: CameraState) {
        openLatch?.count
        val handler = currentHandler()
        if (currentCameraId != id && handler != null) {
            handler.close(NoopErrorCallback)
        }
        if (id != null) {
            synchronized(this) {
                currentCameraId = id
                CameraRegistry.setCurrent(id)
            }
        }
        CameraRegistry.setState(state)

        if (!cameraOpen) {
            // With openLatch null the test is null == false, which is false, so the first call
            // creates a fresh latch and launches the activity. A later call while still closed
            // blocks for up to 2000 ms; on timeout it reports CameraAccessDenied and keeps the old
            // latch.
            if (openLatch?.await(2000, TimeUnit.MILLISECONDS) == false) {
                reportError(CameraError.CameraAccessDenied)
            } else {
                openLatch = CountDownLatch(1)
                openCamera(currentCameraId, state)
            }
        } else {
            // Reuses the surface of the handler that was current on entry, which after an id
            // switch belongs to the previous camera.
            val surface = handler?.surfaceRef?.get()
            openHandler(currentCameraId, state, surface)
        }
    }

    /**
     * Opens the handler directly with the given surface, skipping the id bookkeeping, the
     * cameraOpen check and the latch of the two-argument open.
     */
    fun open(id: String?, state: CameraState, surface: Surface?) {
        openHandler(id, state, surface)
    }

    /**
     * A null id, or an id unknown to the registry, does nothing and runs no callback. Otherwise
     * the handler's completion goes to cameraOpenResult, with null as the callback when none was
     * given.
     */
    private fun openHandler(
        id: String?,
        state: CameraState,
        surface: Surface? = null,
        callback: ((error: CameraError?) -> Unit)? = null
    ) {
        id?.let { handlerFor(it) }?.open(surface) {
            tag()
            cameraOpenResult(id, state, it, callback ?: nullCallback())
        }
    }

    fun clearCameraState() = resetCameraState()

    /**
     * Closes the handler for the id, or for the current id, passing ResetCameraIdCallback, which
     * clears the current id when invoked.
     */
    private fun resetCameraState(id: String? = null) {
        handlerFor(id ?: currentCameraId)?.close(ResetCameraIdCallback)
    }

    /**
     * Carries results as well as failures: callers pass NoError with a map holding the applied
     * zoom, mode or resolution.
     */
    fun reportError(error: CameraError, map: HashMap<String, Any>? = null) {
        LocationTracker.reportError(ErrorType.CameraError.code, error.code, map)
    }

    /**
     * Success means a null error or NoError. A null id, or one with no handler, reports
     * DeviceNotFound and returns before the callback. Otherwise an immediate snapshot has its
     * handler state checked, and the id becomes current. A failure is reported as given, and the
     * callback then receives the original error.
     */
    fun cameraOpenResult(
        id: String?,
        state: CameraState,
        error: CameraError?,
        callback: ((error: CameraError?) -> Unit)?
    ) {
        if (null == error || error == CameraError.NoError) {
            val handler = id?.let { handlerFor(it) }
            if (id == null || handler == null) {
                // No callback when the camera is unknown
                reportError(CameraError.DeviceNotFound)
                return
            }
            if (state == CameraState.immediate) {
                val err = handler.checkState()
                if (err != CameraError.NoError)
                    reportError(err)
            }

            synchronized(this) {
                currentCameraId = id
                CameraRegistry.setCurrent(id)
            }
        } else {
            reportError(error)
        }
        callback?.invoke(error)
    }

    fun tag(): String {
        return "CameraController"
    }

    fun handleIntent(intent: Intent) {
        // A missing action becomes the empty string, which matches no branch, so the intent is
        // ignored.
        val action = intent.action ?: ""
        // The five remote-control actions pass three gates in order, each of which reports and
        // stops on failure: the app must not be reporting its background state, SensorPrefs must
        // allow remote control, and CAMERA must be granted. Close, connection-lost and handshake
        // actions skip these gates.
        if (action == "SNAPSHOT_ACTION" ||
            action == "SET_FLASH_MODE_ACTION" ||
            action == "SET_AUTOFOCUS_MODE_ACTION" ||
            action == "SET_RESOLUTION" ||
            action == "SET_CAMERA_ZOOM"
        ) {
            if (MatlabApplication.reportAppState) {
                reportError(CameraError.CameraAppBackgroundAccessDenied)
                return
            }
            if (!SensorPrefs.isAllowCameraRemoteControl()) {
                reportError(CameraError.CameraRemoteAccessDenied)
                return
            }
            if (ContextCompat.checkSelfPermission(
                    MatlabApplication.appContext,
                    Manifest.permission.CAMERA
                )
                        != PackageManager.PERMISSION_GRANTED
            ) {
                // The dialog is launched only when hasPermissionRequest is false;
                // NoCameraPermission is reported either way.
                if (!PermissionDialogActivity.hasPermissionRequest()) {
                    PermissionDialogActivity.resetPermissionRequest()
                    val context = MatlabApplication.appContext
                    Intent(context, PermissionDialogActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        putExtra(PermissionDialogActivity.extraKey(), Manifest.permission.CAMERA)
                        context.startActivity(this)
                    }
                }
                reportError(CameraError.NoCameraPermission)
                return
            }
        }

        when (intent.action) {
            "SET_FLASH_MODE_ACTION" -> {
                // Missing or non-map arguments report DeviceNotFound and end handleIntent.
                val args = intent.getSerializableExtra("CAMERA_ARGS") as? Map<String, Any>
                    ?: return reportError(CameraError.DeviceNotFound)
                val id = args[nameKey] as? String ?: ""
                val mode = FlashMode2.fromName(args[modeKey] as String?)
                handlerFor(id)?.run {
                    // A requested mode that parses to none, or a camera whose info holds no flash
                    // mode, gives FlashModeError.
                    if (mode != FlashMode2.none) {
                        if (FlashMode2.fromName(info[CameraInfo.FLASH_MODE] as String?) != FlashMode2.none) {
                            val prevMode = FlashMode2.fromName(info[CameraInfo.FLASH_MODE] as String?)
                            // The new mode is written to the registry before the handler confirms
                            // it, and prevMode is kept so that complete can roll back.
                            CameraRegistry.setFlashMode(id, mode)
                            // Any result other than NoError restores prevMode. The mode read back
                            // from info is then reported under the Mode key.
                            val complete = fun(error: CameraError?) {
                                if (error != CameraError.NoError) {
                                    CameraRegistry.setFlashMode(id, prevMode)
                                }
                                val resultMode = FlashMode2.fromName(info[CameraInfo.FLASH_MODE] as String?)
                                reportError(
                                    error ?: CameraError.NoError,
                                    hashMapOf(modeKey() to resultMode.value)
                                )
                            }
                            when {
                                // info is read again after setFlashMode. If it now says none, the
                                // change fails at once; if the handler's flashModeValue already
                                // matches, it is done; otherwise complete is handed to
                                // queueChange.
                                FlashMode2.fromName(info[CameraInfo.FLASH_MODE] as String?) == FlashMode2.none -> {
                                    complete(CameraError.FlashModeError)
                                }
                                flashModeValue == FlashMode2.fromName(info[CameraInfo.FLASH_MODE] as String?)
                                    .intValue() -> {
                                    complete(CameraError.NoError)
                                }
                                else -> {
                                    queueChange(complete)
                                }
                            }
                        } else {
                            reportError(CameraError.FlashModeError)
                        }
                    } else {
                        reportError(CameraError.FlashModeError)
                    }
                } ?: kotlin.run {
                    reportError(CameraError.DeviceNotFound)
                }
            }
            "SNAPSHOT_ACTION" -> {
                val args = intent.getSerializableExtra("CAMERA_ARGS") as? Map<String, Any>
                    ?: return reportError(CameraError.DeviceNotFound)
                val id = args[nameKey] as? String
                val state = args[typeKey] as? String
                openLatch?.count

                if (id == null)
                    return reportError(CameraError.DeviceNotFound)
                else {
                    // The Shutter text is lowercased and matched to a CameraState constant:
                    // "Immediate" gives immediate, an unknown word gives none, and no entry gives
                    // immediate.
                    val cameraState = state?.run {
                        try {
                            CameraState.valueOf(state.lowercase())
                        } catch (e: IllegalArgumentException) {
                            CameraState.none
                        }
                    } ?: CameraState.immediate
                    // Usage is reported before open runs, so a snapshot that fails later is still
                    // counted.
                    Analytics.report(
                        Analytics.EventCategory.SENSING_SNAPSHOT,
                        UsageReporter.exportResult(cameraState.toString(), id, null, null)
                    )
                    open(id, cameraState)
                }
            }
            "SET_AUTOFOCUS_MODE_ACTION" -> {
                val args = intent.getSerializableExtra("CAMERA_ARGS") as? Map<String, Any>
                    ?: return reportError(CameraError.DeviceNotFound)
                val id = args[nameKey] as? String ?: ""
                val mode = AfMode.fromName(args[afModeKey] as String?)
                // Same write-first and rollback flow as the flash branch, against AF_MODE,
                // afModeValue and AutofocusModeError.
                handlerFor(id)?.run {
                    if (mode != AfMode.none) {
                        if (AfMode.fromName(info[CameraInfo.AF_MODE] as String?) != AfMode.none) {
                            val prevMode = AfMode.fromName(info[CameraInfo.AF_MODE] as String?)
                            CameraRegistry.setAfMode(id, mode)
                            val complete = fun(error: CameraError?) {
                                if (error != CameraError.NoError) {
                                    CameraRegistry.setAfMode(id, prevMode)
                                }
                                val resultMode = AfMode.fromName(info[CameraInfo.AF_MODE] as String?)
                                reportError(error ?: CameraError.NoError, hashMapOf(afModeKey() to resultMode.value))
                            }
                            when {
                                AfMode.fromName(info[CameraInfo.AF_MODE] as String?) == AfMode.none -> {
                                    complete(CameraError.AutofocusModeError)
                                }
                                afModeValue == AfMode.fromName(info[CameraInfo.AF_MODE] as String?).intValue() -> {
                                    complete(CameraError.NoError)
                                }
                                else -> {
                                    queueChange(complete)
                                }
                            }
                        } else {
                            reportError(CameraError.AutofocusModeError)
                        }
                    } else {
                        reportError(CameraError.AutofocusModeError)
                    }
                } ?: kotlin.run {
                    reportError(CameraError.DeviceNotFound)
                    return
                }
            }
            "CLOSE_CAMERA_ACTION" -> {
                when {
                    // CAMERA_ARGS arrives either as a plain id string, which is closed directly,
                    // or as a map with Name and Delete entries.
                    null != intent.getStringExtra("CAMERA_ARGS") -> {
                        closeCamera(intent.getStringExtra("CAMERA_ARGS"))
                    }
                    else -> {
                        val args =
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                                intent.getSerializableExtra("CAMERA_ARGS") as? HashMap<*, *>
                            } else {
                                intent.getSerializableExtra(
                                    "CAMERA_ARGS",
                                    HashMap::class.java
                                ) as? HashMap<*, *>
                            }

                        val id = args?.get(nameKey) as? String

                        val delete = args?.get(deleteKey)
                        // A Delete value of true resets that camera's zoom to 1.0 in both the
                        // handler and its info. Any other value, or none, leaves zoom alone.
                        if (delete is Boolean && delete) {
                            val zoomId = id ?: currentCameraId
                            handlerFor(zoomId)?.apply {
                                info[CameraInfo.TYPE] as? String
                                zoomValue = 1.0
                                info[CameraInfo.ZOOM] = 1.0
                            }
                        }

                        // closeCamera reapplies the zoom stored in the current camera's info, so
                        // when zoomId is the current camera the 1.0 written above is what gets
                        // applied.
                        closeCamera(id ?: currentCameraId)
                    }
                }
            }
            "SET_CAMERA_ZOOM" -> {
                val args = intent.getSerializableExtra("CAMERA_ARGS") as? Map<String, Any>
                    ?: return reportError(CameraError.DeviceNotFound)
                val name = args[nameKey] as? String ?: ""
                val handler = handlerFor(name)
                    ?: return reportError(CameraError.DeviceNotFound)

                // Only a Double is accepted: a missing entry, or an integer such as 2, falls back
                // to 1.0.
                val zoom = args[zoomKey] as? Double ?: (1.0)
                val error = CameraHandler.setZoom(handler, zoom)
                // The reported zoom is the one read back from info after setZoom, not the
                // requested one.
                val result = handler.info[CameraInfo.ZOOM] as? Double ?: (1.0)
                val map = hashMapOf<String, Any>(zoomKey to result)
                reportError(error, map)
            }
            "CONNECTION_LOST" -> {
                // Losing the connection, or a failed handshake, closes the current camera and its
                // preview.
                closeCamera(null)
            }
            "MOBILEDEV_HANDSHAKE_FAILED" -> {
                closeCamera(null)
            }
            "SET_RESOLUTION" -> {
                val args = intent.getSerializableExtra("CAMERA_ARGS") as? Map<String, Any>
                    ?: return reportError(CameraError.DeviceNotFound)
                val id = args[nameKey] as? String ?: ""
                handlerFor(id)?.run {
                    // Because run is inline, these returns end handleIntent. Size.parseSize
                    // accepts text such as "1920x1080"; a missing or unparseable entry reports
                    // ResolutionNotSupported.
                    val resolutionString = args[resolutionKey] as? String
                        ?: return reportError(CameraError.ResolutionNotSupported)
                    val resolution = try {
                        Size.parseSize(resolutionString)
                    } catch (e: NumberFormatException) {
                        return reportError(CameraError.ResolutionNotSupported)
                    }
                    val prevResolution = info[CameraInfo.PREVIEW_SIZE] as? Size
                    // The registry is updated first. On any error, complete restores
                    // prevResolution if one existed, then reports the size read back from info, or
                    // "0x0" when there is none.
                    CameraRegistry.setPreviewSize(id, resolution)
                    val complete = fun(error: CameraError) {
                        if (error != CameraError.NoError && prevResolution != null) {
                            CameraRegistry.setPreviewSize(id, prevResolution)
                        }
                        val resultMode =
                            info[CameraInfo.PREVIEW_SIZE] as? Size ?: Size(0, 0)
                        reportError(
                            error,
                            hashMapOf(resolutionKey() to resultMode.toString())
                        )
                    }
                    // Validation checks the size read back from info, not the parsed value. A
                    // missing supported list gives ResolutionError. A listed size is accepted, and
                    // the handler is closed first if pendingReset is set. Any other size gives
                    // ResolutionNotSupported.
                    val resolutionSize = info[CameraInfo.PREVIEW_SIZE] as? Size
                    val supportedResolutions = info[CameraInfo.SUPPORTED_SIZES] as? Array<Size>
                    complete(
                        when {
                            null == supportedResolutions -> {
                                CameraError.ResolutionError
                            }
                            null != supportedResolutions.find { it == resolutionSize } -> {
                                if (pendingReset)
                                    close()
                                CameraError.NoError
                            }
                            else -> {
                                CameraError.ResolutionNotSupported
                            }
                        }
                    )

                } ?: kotlin.run {
                    reportError(CameraError.DeviceNotFound)
                    return
                }
            }
        }
    }

    /**
     * Needs a current handler, or it reports DeviceNotFound. When the handler invokes
     * imageCallback, the image is processed and a Consumable(true) capture event is posted.
     * checkState then reports any error in the handler's state.
     */
    fun startImageReader() {
        val handler = currentHandler() ?: run {
            CameraController.reportError(CameraError.DeviceNotFound)
            return
        }
        handler.imageCallback = {
            handler.handleAvailableImage(it)
            CameraRegistry.captureEvents().post(Consumable(true))
        }

        val err = handler.checkState()
        if (err != CameraError.NoError)
            reportError(err)
    }

    /**
     * Typed null, used as openHandler's default, so cameraOpenResult has nothing to invoke.
     */
    fun nullCallback(): ((error: CameraError?) -> Unit)? {
        return null
    }

    /**
     * The lock orders this read of currentCameraId against the id writes in open, cameraOpenResult
     * and ResetCameraIdCallback, which share this monitor.
     */
    fun currentHandler(): CameraHandler? {
        synchronized(this) {
            return handlerFor(currentCameraId)
        }
    }

    /**
     * The zoom stored in the current camera's info, or 1.0, is applied with the true flag before
     * closing. cameraOpen is then cleared so the next snapshot launches the preview again, the
     * handler is closed with the reset callback, and CLOSE_PREVIEW_ACTION is broadcast locally.
     */
    fun closeCamera(id: String? = null) {
        val handler = currentHandler()
        if (handler != null) {
            val zoom = handler.info[CameraInfo.ZOOM] as? Double
            handler.applyZoom(zoom ?: (1.0), true)
        }
        cameraOpen = false
        resetCameraState(id ?: currentCameraId)
        Intent("CLOSE_PREVIEW_ACTION").also {
            LocalBroadcastManager.getInstance(MatlabApplication.appContext).sendBroadcast(it)
        }
    }
}
