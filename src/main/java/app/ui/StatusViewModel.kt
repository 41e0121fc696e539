package app.ui

import androidx.lifecycle.LiveData

class StatusViewModel : LifecycleHost() {
    /**
     * Both streams come from RecentFiles; this model keeps no state of its own.
     */
    val recentFiles: LiveData<Event<RecentFile>> = RecentFiles.recentFileEvents()
    val status: LiveData<Event<Boolean>> = RecentFiles.statusEvents()
}
