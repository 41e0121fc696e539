package app.ui

import androidx.lifecycle.LiveData

/**
 * Exposes the shared RecentFiles stream and holds no state of its own.
 */
class ResultViewModel : LifecycleHost() {
    val files: LiveData<Consumable<FileEntry>> = RecentFiles.recentFiles()
}
