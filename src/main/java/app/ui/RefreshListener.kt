package app.ui

import android.view.View

/**
 * The button of the file browser's upload error bar: clears the failed upload and shows the list
 * again.
 */
class RefreshListener(private val fragment: FileBrowserFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        FileBrowserFragment.cancelUpload(fragment)
    }
}
