/*
 * Composable that inflates a title row, sets its label text, and shows its button with the given
 * click listener, which may be null.
 */
package app.ui

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidViewBinding

@Composable
fun showTextButton(text: String, listener: View.OnClickListener?) {
    AndroidViewBinding(TitleRowBinding::inflate) {
        label.setText(text)
        button.let { fab ->
            fab.visibility = View.VISIBLE
            fab.setOnClickListener(listener)
        }
    }
}
