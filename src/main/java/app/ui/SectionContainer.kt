package app.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * One cell of the sensing screen's grid; SensingFragment adds a sensor's section to it.
 */
class SectionContainer(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)
