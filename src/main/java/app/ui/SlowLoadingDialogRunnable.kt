/*
 * Shows the slow-loading session dialog when run, but only if a session manager instance is active
 * and the connection manager is not suppressed.
 */
package app.ui

internal class SlowLoadingDialogRunnable(private val session: MobileSessionManager) : Runnable {
    override fun run() {
        if (MobileSessionManager.activeInstance != null && !ConnectionManager.isSuppressed) {
            MobileSessionManager.SessionTimeoutDialog().show(
                session.activity.getFragmentManager(),
                DialogTags.SESSION_LOADING_SLOW_DIALOG_TAG.toString()
            )
        }
    }
}
