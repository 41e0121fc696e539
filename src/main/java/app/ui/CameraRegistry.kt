/*
 * Builds a map of usable cameras from the platform camera service once, on first access, keyed by
 * friendly names such as "back" or "front-1", and tracks which one is current. Selecting a camera
 * posts its name, id and preview size to observable holders, and later preview-size and sync-state
 * changes are posted only when they concern the current camera. A receiver registered when the
 * object is first used forwards execution-state broadcasts as evaluation events, but only while
 * the camera controller reports an open camera. Flash and focus settings are written into the
 * stored per-camera settings and are ignored for cameras that reported no support.
 */
package app.ui

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraMetadata
import android.os.Build
import android.util.Size
import app.ui.ExecutionService.ExecutionState
import com.mathworks.matlabmobile.MatlabApplication

object CameraRegistry {

    /**
     * Enumeration runs on first read, so the first name-based setter or selection call triggers
     * the full camera scan.
     */
    val cameras by lazy { enumerateCameras() }
    /**
     * Stays null until selectCamera finds the name in cameras; setSyncState and the current-camera
     * check in setPreviewSize depend on it.
     */
    private var currentInfo: CameraSettings? = null

    val selectedName by lazy { LiveDataHolder<String>() }
    val cameraId by lazy { LiveDataHolder<String>() }
    val previewSize by lazy { LiveDataHolder<Size>() }
    val syncStateEvents by lazy { LiveDataHolder<Consumable<SyncMode>>() }
    val boolEvents by lazy { LiveDataHolder<Consumable<Boolean>>() }
    val evalEvents by lazy { LiveDataHolder<Consumable<EvalStateData>>() }

    /**
     * Candidate preview sizes; each camera keeps only those its JPEG outputs support, and the
     * first kept one becomes its default.
     */
    private val PREVIEW_SIZES = arrayOf(
        Size(640, 480),
        Size(1280, 720),
        Size(1920, 1080)
    )

    /**
     * Runs once, when the object is first accessed, so state broadcasts sent before then are never
     * seen here.
     */
    init {
        val receiver = object: BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val eval = EvalStateData(
                    intent.getSerializableExtra(ExecutionService.EXTRA_STATE) as? ExecutionState,
                    intent.getSerializableExtra(ExecutionService.EXTRA_OLD_STATE) as? ExecutionState
                )

               // Events that arrive while no camera is open are dropped, not queued for later.
               if (CameraController.isCameraOpen()) {
                    evalEvents.postValue(Consumable(eval))
                }
            }
        }
        LocalBroadcastManager.getInstance(MatlabApplication.appContext).registerReceiver(
            receiver,
            IntentFilter(ExecutionService.ACTION_STATE)
        )

    }

    fun setPreviewSize(name: String, size: Size) {
        val info = cameras.get(name)
        // Unknown names are ignored without any error.
        if (info != null) {
            if (size != null) {
                info[CameraSettings.PREVIEW_SIZE] = size
            }
            // If this camera is the current one, post the new size
            if (info[CameraSettings.NAME] as? String == currentInfo?.get(CameraSettings.NAME) as? String
                && previewSize.value != info[CameraSettings.PREVIEW_SIZE] as? Size) {
                // Posts only for the current camera, and only when the size differs from the value
                // already held, so repeating the same size posts nothing.
                previewSize.postValue(info[CameraSettings.PREVIEW_SIZE] as? Size)
            }
        }
    }

    fun setFlashMode(name: String, mode: FlashMode2) {
        val info = cameras.get(name)
        // A stored flash of none means the camera had no flash unit at enumeration, so it stays
        // none and any requested mode is ignored.
        if (info != null && FlashMode2.fromString(info[CameraSettings.FLASH] as String?) != FlashMode2.none) {
            info[CameraSettings.FLASH] = mode.value
        }
    }

    fun setFocusMode(name: String, mode: FlashMode) {
        val info = cameras.get(name)
        // Same rule for focus: a camera whose only autofocus mode was off keeps none.
        if (info != null && FlashMode.fromString(info[CameraSettings.FOCUS] as String?) != FlashMode.none) {
            info[CameraSettings.FOCUS] = mode.value
        }
    }

    fun setSyncState(state: SyncMode) {
        // With no current camera, the state is discarded rather than stored for a later selection.
        if (currentInfo != null) {
            currentInfo!!.syncState = state
            syncStateEvents.postValue(Consumable(currentInfo!!.syncState))
        }
    }

    fun enumerateCameras(): HashMap<String, CameraSettings> {

        val result = HashMap<String, CameraSettings>(2)


        val manager = CameraHelper.getCameraManager()
        val ids = manager.cameraIdList

        // Keep only backward compatible cameras
        val idsLegacy = ArrayList<String>()
        // A null characteristics result leaves caps null, so that id is dropped.
        for (id in ids) {
            val characteristics = CameraHelper.getCharacteristics(id)
            val caps = characteristics?.get(
                CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES
            )
            if (caps != null
                && caps.contains(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE)
            ) {
                idsLegacy.add(id)
            }
        }


        // Counters for friendly camera names
        var backIdx = 0
        var frontIdx = 0
        var friendlyName: String

        // Named cameras, and flash and focus mode
        var minZoom = 1.0
        var maxZoom = 1.0
        for (id in idsLegacy) {
            // Get common characteristics
            val characteristics = CameraHelper.getCharacteristics(id) ?: continue

            val value = characteristics.get(CameraCharacteristics.LENS_FACING)
            // The first front camera gets "front" and moves the counter to 1, so the next one
            // becomes "front-1".
            if (value != null && value as Int == CameraCharacteristics.LENS_FACING_FRONT) {
                friendlyName = "front" +
                        if (frontIdx > 0) "-$frontIdx"
                        else ""
                frontIdx++
            }
            else if (value != null && value as Int == CameraCharacteristics.LENS_FACING_BACK) {
                friendlyName = "back" +
                        if (backIdx > 0) "-$backIdx"
                        else ""
                // The counter advances here, before the later checks that can still skip this
                // camera, so a skipped back camera still uses up its suffix.
                backIdx++
            }
            else {
                // Cameras that are neither front nor back are skipped
                continue
            }

            // Flash and focus
            val focusSupported = characteristics.get(
                CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES
            )

            // A missing or false flash-available value gives none.
            val flash2 = (
                    if (characteristics.get(
                             CameraCharacteristics.FLASH_INFO_AVAILABLE
                        ) == true) FlashMode2.off
                    else FlashMode2.none
                )
            // Example: modes [OFF] give none, while [OFF, AUTO] give on.
            val focus = (
                if (focusSupported == null || focusSupported.isEmpty() || 
                    (focusSupported.size == 1 && focusSupported[0] == CameraMetadata.CONTROL_AF_MODE_OFF)) FlashMode.none
                else FlashMode.on
                )

            // Stream configuration map for this camera
            val map = characteristics.get(
                CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP
            )
            if (map == null) continue
            val previewSupportedSizes = with(CameraHelper) {
                map.getOutputSizes(ImageFormat.JPEG).filterSupportedSizes(PREVIEW_SIZES)
            }

            val orientation = characteristics.get(
                CameraCharacteristics.SENSOR_ORIENTATION
            )

            if (previewSupportedSizes.isEmpty()
                || orientation == null
            ) {
                continue
            }

            // Get zoom range
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                val localMax = characteristics.get(
                    CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM
                )
                // Values not found keep whatever the previous camera in this loop set, or 1.0 for
                // the first camera.
                if (localMax != null) maxZoom = localMax.toDouble()
            } else {
                minZoom = characteristics.get(
                    CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE
                )?.lower?.toDouble() ?: minZoom
                maxZoom = characteristics.get(
                    CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE
                )?.upper?.toDouble() ?: maxZoom
            }
            val zoomRange = doubleArrayOf(minZoom, maxZoom)

            // The first supported size becomes the initial preview size; friendly names cannot
            // collide because the suffix counters only increase.
            result[friendlyName] = CameraSettings(id, friendlyName, previewSupportedSizes,
                previewSupportedSizes[0], flash2, focus, orientation, zoomRange
            )
        }

        return result
    }

    /** Snapshots taken; observers see each once. */
    fun captureEvents() = boolEvents

    /**
     * Forwards to selectCamera unchanged; setState and setAfMode below likewise forward to
     * setSyncState and setFocusMode.
     */
    fun setCurrent(name: String) = selectCamera(name)

    fun setState(state: SyncMode) = setSyncState(state)

    fun setAfMode(name: String, mode: FlashMode) = setFocusMode(name, mode)

    fun selectCamera(name: String) {
        // An unknown name sets currentInfo to null and posts nothing, so observers keep the
        // previous camera's values while setSyncState stops taking effect.
        currentInfo = cameras.get(name)
        if (currentInfo != null) {
            selectedName.postValue(name)
            cameraId.postValue(currentInfo!![CameraSettings.ID] as? String)
            previewSize.postValue(currentInfo!![CameraSettings.PREVIEW_SIZE] as? Size)
        }
    }

}
