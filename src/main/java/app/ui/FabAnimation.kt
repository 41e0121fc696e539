/*
 * Composable that inflates an extended floating action button through view binding, shows it,
 * starts its animated icon and attaches the given click listener.
 */
package app.ui

import android.graphics.drawable.AnimationDrawable
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidViewBinding

@Composable
fun showExtendedFab(listener: View.OnClickListener) {
    AndroidViewBinding(ExtendedFabBinding::inflate) {
        // The icon must be an AnimationDrawable for the cast to succeed; starting it is posted to
        // the button's message queue.
        button.let { fab ->
            fab.visibility = View.VISIBLE
            (fab.icon as AnimationDrawable).let { animation ->
                fab.post { animation.start() }
            }
            fab.setOnClickListener(listener)
        }
    }
}
