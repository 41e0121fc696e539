/*
 * Gives the UI the workspace store's variable state; its fields hold the store's own holders, so
 * both see the same values. Commands pass straight to the store. The companion factory takes the
 * shared store from the application's components.
 */
package app.ui

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel
import android.app.Application
import androidx.lifecycle.LiveData
import com.mathworks.matlabmobile.MatlabApplication
import java.util.UUID
import kotlinx.coroutines.launch

class SessionViewModel2(
    val workspaceStore: WorkspaceStore
) : ViewModel() {
    val loadState: LiveDataHolder<WorkspaceStore.LoadState> = workspaceStore.loadState
    val variableNames: LiveDataHolder<List<String>> = workspaceStore.variables
    val currentName: LiveDataHolder<String> = workspaceStore.focusedVariable
    val filter: LiveDataHolder<String> = workspaceStore.editorUrl
    val busy: LiveData<Consumable<Boolean>> = workspaceStore.editorOpen
    val selection: LiveDataHolder<Pair<UUID, String>?> = workspaceStore.pendingOpen

    fun updateFilter(value: String) {
        // The value goes to openVariable; launch returns at once, so this call does not wait, and
        // viewModelScope cancels the work when the view model is cleared.
        viewModelScope.launch {
            workspaceStore.openVariable(value)
        }
    }

    fun closeAllVariables() {
        workspaceStore.closeAllVariables()
    }

    fun clearFocusedVariable() {
        workspaceStore.clearFocusedVariable()
    }

    companion object {
        val factory: ViewModelProvider.Factory = run {
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                    val value = extras.get(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY)
                    // With no Application in the extras this throws IllegalStateException; the
                    // cast below requires the app's own application class.
                    val application: Application = value ?: throw IllegalStateException("Required value was null.")
                    val components: MatlabApplication.ApplicationComponents = (application as MatlabApplication).components
                    val workspaceStore: WorkspaceStore = components.workspaceViewModel
                    return SessionViewModel2(workspaceStore) as T
                }
            }
        }
    }
}
