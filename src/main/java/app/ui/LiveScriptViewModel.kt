package app.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** State of the open live script that the live editor menu follows. */
class LiveScriptViewModel : ViewModel() {
    /** True when the document was opened without write access; the menu then shows the view icon. */
    val readOnly = MutableLiveData(false)
}
