package app.ui

// Runnable that runs the load failure handling for the client's fragment
class SharedDataRunnable(private val client: LiveScriptFragment.LiveScriptWebViewClient) : Runnable {
    override fun run() {
        // Runs the shared failure handling for the fragment held by the client.
        LiveScriptFragment.handleLoadFailure(client.liveScriptFragmentBase)
    }
}
