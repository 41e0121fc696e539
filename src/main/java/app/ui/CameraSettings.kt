package app.ui

import android.util.Size

/**
 * Settings travel as map entries under the KEY_ names. Fields kept outside the map are left out of
 * it.
 */
/** The controller's name for a camera's settings map. */
typealias CameraInfo = CameraSettings

class CameraSettings(
    camId: String,
    name: String,
    resolutions: Array<Size>,
    currentResolution: Size,
    flash: FlashMode2,
    autofocus: FlashMode,
    orientation: Int,
    range: DoubleArray
) : HashMap<String, Any>() {

    companion object {
         const val KEY_NAME = "name"
        const val KEY_RESOLUTIONS = "resolutions"
        const val KEY_CURRENT_RESOLUTION = "currentResolution"
        const val KEY_CAM_ID = "camId"
        const val KEY_FLASH = "flash"
        const val KEY_AUTOFOCUS = "autofocus"
        const val KEY_ZOOM_RANGE = "zoomRange"
        const val KEY_CURRENT_ZOOM = "currentZoom"

        // The same entries under the names that the camera classes read them by.
        const val NAME = KEY_NAME
        const val LABEL = KEY_NAME
        const val TYPE = KEY_NAME
        const val ID = KEY_CAM_ID
        const val CAMERA_ID = KEY_CAM_ID
        const val FLASH = KEY_FLASH
        const val FLASH_MODE = KEY_FLASH
        const val FOCUS = KEY_AUTOFOCUS
        const val AF_MODE = KEY_AUTOFOCUS
        const val PREVIEW_SIZE = KEY_CURRENT_RESOLUTION
        const val SUPPORTED_SIZES = KEY_RESOLUTIONS
        const val ZOOM = KEY_CURRENT_ZOOM
        const val ZOOM_RANGE = KEY_ZOOM_RANGE
        const val zoom = KEY_CURRENT_ZOOM
        const val zoomRange = KEY_ZOOM_RANGE
    }

    /**
     * Plain property, not a map entry.
     */
    var syncMode: SyncMode = SyncMode.none

    var syncState: SyncMode
        get() = syncMode
        set(value) { syncMode = value }

    var orientation: Int = 0

    val sensorOrientation: Int
        get() = orientation


    init {
        put(KEY_NAME, name)
        put(KEY_RESOLUTIONS, resolutions)
        put(KEY_CURRENT_RESOLUTION, currentResolution)
        put(KEY_CAM_ID, camId)
        // Modes are stored as their string values, not enum objects.
        put(KEY_FLASH, flash.value)
        put(KEY_AUTOFOCUS, autofocus.value)
        put(KEY_ZOOM_RANGE, range)
        // Zoom always starts at 1.0 whatever the given range.
        put(KEY_CURRENT_ZOOM, 1.0)
        this.orientation = orientation
    }
}
