package app.ui

internal class ClearSharedDataRunnable(private val session: MobileSessionManager) : Runnable {
    override fun run() {
        // The entries are traversed without being used.
        for (entry in session.registry.entries()) {
        }
    }
}
