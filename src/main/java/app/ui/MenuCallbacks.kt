/*
 * Supplies the live script toolbar menu and routes its actions into LiveScriptFragment.
 * onCreateMenu inflates the menu, hands the Run, Undo and Redo items to the fragment's lateinit
 * fields and applies its stored states. onMenuItemSelected then turns taps into JavaScript calls
 * through the fragment's evaluate. Run starts a job stored in scriptJob that reconnects the
 * session if needed before asking the page to run, and the fragment's updateMenuItems reads that
 * job to choose the Run item's state.
 */
package app.ui

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import androidx.lifecycle.lifecycleScope
import com.mathworks.matlabmobile.MatlabFragmentActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class MenuCallbacks(private val fragment: LiveScriptFragment) : MenuProvider {

    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.live_script_menu, menu)
        // These must be assigned before updateMenuItems, which skips its work until runMenuItem is
        // initialized.
        fragment.runMenuItem = menu.findItem(R.id.mm_run)
        fragment.undoMenuItem = menu.findItem(R.id.mm_undo)
        fragment.redoMenuItem = menu.findItem(R.id.mm_redo)
        fragment.runMenuItem.apply {
            // Run is visible only when the WebView user agent reports a mobile device.
            setVisible(fragment.isMobile)
        }
        fragment.undoMenuItem.apply {
            // Restores the last undo/redo states from the page, since a recreated menu starts
            // fresh.
            isEnabled = fragment.undoEnabled
        }
        fragment.redoMenuItem.apply {
            isEnabled = fragment.redoEnabled
        }
        fragment.updateMenuItems(null)

        // Update the edit icon from the read-only state.
        fragment.viewModel.readOnly.observe(fragment.viewLifecycleOwner) { isReadOnly ->
            val item = menu.findItem(R.id.mm_edit)
            item?.apply {
                val icon = if (!isReadOnly && ConnectionManager.connected) {
                    R.drawable.mirrors_outline_onsurface_24
                } else {
                    R.drawable.visibility_onsurface_24
                }
                setIcon(icon)
            }
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.mm_undo -> {
                val extension = "mlx"
                Analytics.logEvent(
                    Analytics.EventCategory.FILE_UNDO,
                    UsageReporter.exportResult(null, null, "Matlab UI Event", extension)
                )
                fragment.evaluate("window.undo()")
                return true
            }
            R.id.mm_edit -> {
                (fragment.activity as? MatlabFragmentActivity)?.apply {
                    // Hides the keyboard only when the WebView is attached to a window, then opens
                    // the workspace.
                    fragment.webView?.windowToken?.let { token ->
                        NavigationHelper.hideKeyboard(this, token)
                    }
                    NavigationHelper.openWorkspace(this)
                }
                return true
            }
            R.id.mm_run -> {
                // While a run is in progress, the same item stops execution instead.
                if (fragment.isRunning) {
                    fragment.evaluate("window.stopExecution()")
                } else {
                    val extension = "mlx"
                    Analytics.logEvent(
                        Analytics.EventCategory.RUN_SCRIPT,
                        UsageReporter.exportResult(null, null, "Matlab UI Event", extension)
                    )

                    fragment.apply {
                        context?.let {
                            // Clearing serviceRunning and starting the job before updateMenuItems
                            // leaves the item disabled, with the stop icon, until the page reports
                            // RUN_STARTED.
                            serviceRunning = false
                            scriptJob = lifecycleScope.launch {
                                // A disconnected session is connected again first; the connect
                                // task reports sign-in problems and errors itself. The run waits
                                // while the connect is in progress.
                                if (!ConnectionManager.connected) {
                                    MobileSessionManager.getInstance(it).reconnect()
                                    // Polls every 250 ms until the session connects, the connect
                                    // attempt ends or the job is cancelled.
                                    while (isActive && !ConnectionManager.connected && ConnectionManager.connecting) {
                                        delay(250)
                                    }
                                }
                                // The run is sent only if this job was not cancelled, for example
                                // by a disconnect message, and both the session and the network
                                // are up; otherwise the menu is refreshed.
                                if (isScriptActive() &&
                                    ConnectionManager.connected &&
                                    NetworkUtils.isConnected(NetworkUtils.activeNetwork())
                                ) {
                                    fragment.evaluate("window.run()")
                                } else {
                                    fragment.updateMenuItems(null)
                                }
                            }
                            fragment.updateMenuItems(null)
                        }
                    }
                }
                return true
            }
            R.id.mm_redo -> {
                val extension = "mlx"
                Analytics.logEvent(
                    Analytics.EventCategory.FILE_REDO,
                    UsageReporter.exportResult(null, null, "Matlab UI Event", extension)
                )
                fragment.evaluate("window.redo()")
                return true
            }
        }
        // Unhandled items return false, so they are not consumed here.
        return false
    }
}
