/*
 * A TextView whose long click returns false instead of propagating an IllegalStateException thrown
 * by the default long-click handling. Its three constructors only pass their arguments on to
 * TextView.
 */
package app.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

// Swallows the IllegalStateException a long click can throw instead of crashing the app.
class SafeLongClickTextView : TextView {
    private val viewTag = "MatlabTextView"

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)


    override fun performLongClick(): Boolean {
        return try {
            super.performLongClick()
        } catch (t: IllegalStateException) {
            t.message
            false
        }
    }
}
