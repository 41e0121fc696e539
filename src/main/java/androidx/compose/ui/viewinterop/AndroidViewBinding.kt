package androidx.compose.ui.viewinterop

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.viewbinding.ViewBinding

/*
 * The view-binding host of androidx.compose.ui:ui-viewbinding, which is not served at the Compose
 * version this build uses: inflates a layout through its binding class inside an AndroidView.
 */

/**
 * Shows the layout that [factory] inflates (for example `TitleRowBinding::inflate`) and runs
 * [update] on its binding after the first inflation and on each recomposition.
 */
@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    update: T.() -> Unit = {}
) {
    val binding = remember { arrayOfNulls<ViewBinding>(1) }
    AndroidView(
        factory = { context ->
            // The parent only supplies layout parameters; the root is not attached to it.
            val created = factory(LayoutInflater.from(context), FrameLayout(context), false)
            binding[0] = created
            created.root
        },
        modifier = modifier,
        update = {
            @Suppress("UNCHECKED_CAST")
            (binding[0] as T).update()
        }
    )
}
