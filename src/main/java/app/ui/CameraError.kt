package app.ui

/**
 * Each code is set explicitly, so reordering entries leaves the numbers unchanged.
 */
enum class CameraError(val code: Int) {
    NoError(0),
    NoCameraPermission(1),
    CameraAccessDenied(2),
    CameraRemoteAccessDenied(3),
    FlashModeError(4),
    ResolutionNotSupported(5),
    ResolutionError(6),
    CameraSessionError(7),
    DeviceNotFound(8),
    AutofocusModeError(9),
    CameraClosedByUser(10),
    CameraAppBackgroundAccessDenied(11)
}
