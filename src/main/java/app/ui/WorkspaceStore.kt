package app.ui

import androidx.lifecycle.LiveData
import java.util.UUID

interface WorkspaceStore {

    /**
     * Has the same states as ConnectionState except FAILED_TO_START, so there is no failure state.
     */
    enum class LoadState {NOT_CONNECTED, RECONNECTING, STARTING, READY}

    fun refresh()
    fun clear()
    fun changeName(newName:String)

    val loadState: LiveDataHolder<LoadState>
    val currentName: LiveDataHolder<String>
    val names: LiveDataHolder<List<String>>
    val results: LiveData<Consumable<Boolean>>
    val errorMessage: LiveDataHolder<String>
    val pendingRequest: LiveDataHolder<Pair<UUID, String>>
}
