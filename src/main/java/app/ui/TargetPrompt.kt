/*
 * Composable that inflates a progress item layout and shows its target info view with the given
 * title, description, target coordinates and click listener.
 */
package app.ui

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidViewBinding

@Composable
fun showTargetPrompt(x: Int, y: Int, title: String, description: String, listener: View.OnClickListener) {

    AndroidViewBinding(ProgressItemBinding::inflate) {
        targetInfo.setText(title, description)
        targetInfo.setTargetLocation(x, y)
        targetInfo.setOnClickListener(listener)
        targetInfo.visibility = View.VISIBLE
    }
}
