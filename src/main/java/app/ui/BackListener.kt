package app.ui

import android.view.View

/**
 * The back button of the file browser's upload progress bar: asks whether to cancel the upload.
 */
class BackListener(private val fragment: FileBrowserFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        FileBrowserFragment.showUploadCancelDialog(fragment)
    }
}
