package app.ui

import androidx.lifecycle.LiveData
import java.util.UUID

/**
 * The variable editor's side of the workspace: which variables are open (parent to child), the
 * editor page to show, and the requests in flight.
 */
interface WorkspaceStore {

    /**
     * Has the same states as ConnectionState except FAILED_TO_START, so there is no failure state.
     */
    enum class LoadState {NOT_CONNECTED, RECONNECTING, STARTING, READY}

    fun openVariable(variableName: String)
    fun closeAllVariables()
    fun clearFocusedVariable()
    fun refresh()

    val loadState: LiveDataHolder<LoadState>
    val focusedVariable: LiveDataHolder<String>
    val variables: LiveDataHolder<List<String>>
    val editorUrl: LiveDataHolder<String>
    val editorOpen: LiveData<Consumable<Boolean>>
    val pendingOpen: LiveDataHolder<Pair<UUID, String>?>
}
