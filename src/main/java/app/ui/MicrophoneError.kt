/*
 * Lists the microphone error states, each with a fixed integer code from 0 to 3.
 */
package app.ui

enum class MicrophoneError(val code: Int) {
    /**
     * 没有错误
     */
    NoError(0),

    /**
     * 没有麦克风权限
     */
    NoMicrophonePermission(1),

    UnknownMicrophone(2),

    /**
     * 授予远程权限失败
     */
    MicrophoneRemoteAccessDenied(3),
}
