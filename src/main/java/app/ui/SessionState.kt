package app.ui

/** Whether the command window's session takes commands now. */
object SessionState {
    @JvmStatic
    val isActive: Boolean
        get() = ConnectionManager.connected && !ExecutionService.isEvaluating()
}
