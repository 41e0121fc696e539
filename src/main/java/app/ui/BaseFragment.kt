package app.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Base of the panes that the main screen hosts: the activity that hosts it, and the hooks that
 * the host calls as panes are shown, hidden, reset, paused or the connection changes.
 */
abstract class BaseFragment : Fragment() {
    /** The activity this pane is attached to, or null while detached. */
    val hostActivity: FragmentActivity?
        get() = activity

    /** Whether the pane has what it needs to be shown now. */
    open fun isReadyToShow(): Boolean = true

    open fun onShown() {}

    open fun onHidden() {}

    /** The session was reset: drop what the pane showed of it. */
    open fun onReset() {}

    open fun onScreenPaused() {}

    open fun onConnectionChanged(isConnected: Boolean) {}
}
