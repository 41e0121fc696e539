package app.ui

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mathworks.matlabmobile.MatlabApplication
import kotlinx.coroutines.launch

/**
 *  A ViewModel that exposes the workspace state and forwards edits to the workspace
 */
internal class VariableEditorViewModel(val workspace: WorkspaceContract) : ViewModel() {

    // State - expose everything we forward
    val connectionState = workspace.connectionState
    val variables = workspace.variables
    val dataPending = workspace.dataPending
    val sortColumn = workspace.sortColumn
    val sortAscending = workspace.sortAscending

    /**
     * The workspace screen refreshes the workspace whenever the connection state changes.
     */
    val noConnectivity = workspace.connectionState

    /**
     * Workspace calls run in this model's scope, on the main thread, because the workspace sets
     * its holders' values there. Each call starts its own coroutine.
     */
    fun sort(column: String, ascending: Boolean) {
        viewModelScope.launch {
            workspace.setSort(column, ascending)
        }
    }

    fun deleteVariable(variable: VariableRow) {
        viewModelScope.launch {
            workspace.clearVariable(variable.cells[VariableRow.nameIndex()])
        }
    }

    fun clearAll() {
        viewModelScope.launch {
            workspace.clearAll()
        }
    }

    fun refresh() {
        viewModelScope.launch {
            workspace.requestRefresh()
        }
    }

    companion object {
        // Builds the ViewModel from the workspace browser held by the application
        val Factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                // Throws IllegalStateException when the application extra is absent, and the cast
                // requires a MatlabApplication.
                val application = checkNotNull(extras.get(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY))
                val container = (application as MatlabApplication).components
                // Returns this ViewModel whatever modelClass asks for, since the cast is
                // unchecked.
                return VariableEditorViewModel(container.workspaceBrowser) as T
            }
        }
    }
}
