/*
 * Runs a file browser that keeps its loaded contents when restored or opened for cloning, and
 * clears them in other cases. initialize makes that choice once per start and consumes the shared
 * forceReload flag. Cancel, reset, task end and abort all drop the data, and directory opens trim
 * the navigation stack before calling openPath.
 */
package app.ui

import com.mathworks.matlabmobile.MatlabFragmentActivity

/**
 * File browser fragment that leaves its contents alone when it is restored or opened for cloning.
 */
class CloningAwareFragment : BaseFileBrowserFragment() {
    override fun initialize() {
        super.initialize()
        var prev = RecentFiles.entry().forceReload
        // The flag is read and then cleared, so a forced reload affects only one initialize.
        RecentFiles.entry().forceReload = false
        var refresh = hasSavedState()
        prevPresenter()
        setLayout(2131427533)
        // Without a connection, the data is dropped before the saved-state and cloning checks are
        // reached.
        if (!ConnectionManager.Companion.connected) {
            removeData()
            return
        }
        // Data is kept only when no reload was forced and there is either saved state or a true
        // CLONING argument. A forced reload clears even restored data, and a null bundle counts as
        // false.
        if (!prev && (refresh || argumentBundle()?.getBoolean("CLONING") == true)) return
        removeData()
        clearObjectId()
    }

    override fun onInitFinished(initSuccess: Boolean) {
        if (!initSuccess) return
        finishLoading()
    }

    override fun onReset() {
        removeData()
    }

    override fun onEntryChosen(path: String, name: String, source: String) {
        openPath(path, null, false)
    }

    override fun currentEntry(): FileEntry {
        return RecentFiles.entry()
    }

    override fun onCancel() {
        finishLoading()
        removeData()
    }

    override fun onDirectoryOpened(dirName: String, firstOpen: Boolean, origin: String) {
        when (firstOpen) {
            true -> return
            else -> {
                val manager = navigationStack()
                // The size check keeps peek off an empty stack, and the top entry is popped only
                // when its type equals origin.
                if (manager.size > 0 && manager.peek().type == origin) popNavigation()
                openPath(dirName, null, true)
            }
        }
    }

    override fun onNavigateBack(backOut: Boolean, allLoaded: Boolean) {
        if (!backOut) return
        finishLoading()
    }

    override fun onTaskFinished(initSuccess: Boolean, task: DialogTask<*, *, *>?) {
        finishLoading()
        removeData()
        val activity = hostActivity()
        if (activity is MatlabFragmentActivity) activity.setLoading(false)
    }

    override fun onTaskAborted() {
        finishLoading()
        removeData()
        val activity = hostActivity()
        if (activity is MatlabFragmentActivity) activity.setLoading(false)
    }

    override fun applyFilter() {
    }

    companion object
}
