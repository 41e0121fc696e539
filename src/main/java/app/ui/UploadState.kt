package app.ui

/**
 * State of one upload task: the target folder, the bytes sent so far, the names the files get in
 * the folder (once chosen) and, after a failure, the service error code (0 when there is none).
 */
class UploadState(
    @JvmField val state: State,
    @JvmField val path: String,
    @JvmField val bytes: Long,
    @JvmField val fileNames: List<String>?,
    @JvmField val error: Int
) {
    enum class State {
        NOT_STARTED,
        UPLOADING,
        SUCCEEDED,
        FAILED
    }
}
