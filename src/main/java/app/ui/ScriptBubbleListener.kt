package app.ui

import android.view.View
import com.mathworks.matlabmobile.MatlabFragmentActivity

/**
 * The action of the "new script" bubble on the file browser's add button: the bubble is not shown
 * again.
 */
class ScriptBubbleListener(private val activity: MatlabFragmentActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        FileBrowserFragment.dismissScriptBubble(activity)
    }
}
