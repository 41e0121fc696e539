package app.ui

import android.content.Intent

/**
 * A null intent only fails when run() executes, not at construction.
 */
class IntentRunnable(private val intent: Intent?) : Runnable {
    override fun run() {
        CameraController.handleIntent(intent!!)
    }
}
