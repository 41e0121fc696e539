package app.ui

// Runnable that reports a file open timeout and runs the load failure handling
class FileOpenErrorRunnable(private val liveScript: LiveScriptFragment) : Runnable {
    override fun run() {
        //Update usage reporter
        Analytics.logEvent(Analytics.EventCategory.FILE_OPEN, UsageReporter.exportResult("Error", "timeout", "File", "mlx"))
        // The timeout is logged as an mlx file open error before the failure handling runs.
        LiveScriptFragment.handleLoadFailure(liveScript)
    }
}
