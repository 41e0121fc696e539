package app.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.ViewModelProvider
import com.mathworks.matlabmobile.VariableEditorActivity

/**
 * The variable editor's screen: the open-variable path and the editor page of the variable that
 * the workspace opened last. Nothing is shown until the editor page is known.
 */
@Composable
fun ThemeContent(activity: VariableEditorActivity) {
    val viewModel = ViewModelProvider(activity, SessionViewModel2.factory)[SessionViewModel2::class.java]
    val url = viewModel.filter.observeAsState().value
    val dimensions = viewModel.variableNames.observeAsState().value ?: emptyList()
    MaterialTheme {
        if (url != null) {
            activity.Content(url, dimensions)
        }
    }
}
