package app.ui

/**
 * How a camera takes its snapshot: at once when opened (immediate), or when the user presses the
 * capture button on the preview (manual). none stands for a missing or unknown mode.
 */
enum class SyncMode {
    none,
    immediate,
    manual
}

/** The shutter mode of a snapshot request. */
typealias CameraState = SyncMode

/** The autofocus mode of a camera. */
typealias AfMode = FlashMode
