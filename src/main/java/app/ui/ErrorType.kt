/*
 * Gives each error category a fixed integer code.
 */
package app.ui

enum class ErrorType(val code: Int) {
    CameraError(1),
    AudioError(2),
    PositionError(3)
}
