package app.ui

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel
import com.mathworks.matlabmobile.MatlabApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 *  A ViewModel that exposes the workspace state and forwards edits to the workspace
 */
internal class VariableEditorViewModel(private val workspace: WorkspaceContract) : ViewModel() {

    // State - expose everything we forward
    val connectionState = workspace.connectionState
    val variables = workspace.variables
    val isEditable = workspace.isEditable
    val editorValue = workspace.editorValue
    val hasUnsavedChanges = workspace.hasUnsavedChanges

    /**
     * Workspace calls run on the IO dispatcher, off the main thread. Each call starts its own
     * coroutine, so consecutive calls are not guaranteed to reach the workspace in order.
     */
    fun updateVariable(name: String, isMetaData: Boolean) {
        lifecycleScope.launch(Dispatchers.IO) {
            workspace.updateVariable(name, isMetaData)
        }
    }

    fun saveEditorValue(value: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            workspace.saveEditorValue(value)
        }
    }

    fun reset() {
        lifecycleScope.launch(Dispatchers.IO) {
            workspace.reset()
        }
    }

    fun save() {
        lifecycleScope.launch(Dispatchers.IO) {
            workspace.save()
        }
    }

    companion object {
        // Builds the ViewModel from the workspace held by the application
        val factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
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
