package app.ui

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidViewBinding

@Composable
fun showTargetPrompt(x: Int, y: Int, title: String, description: String, listener: View.OnClickListener) {

    // This block reruns on recomposition, so every setter is applied again each time.
    AndroidViewBinding(ProgressItemBinding::inflate) {
        targetPrompt.setText(title, description)
        targetPrompt.setTargetLocation(x, y)
        targetPrompt.setOnClickListener(listener)
        targetPrompt.visibility = View.VISIBLE
    }
}
