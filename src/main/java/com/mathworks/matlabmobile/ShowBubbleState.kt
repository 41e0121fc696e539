/*
 * Wraps a preference flag in Compose state. Each call reads ShowVariableEditorBubble from the
 * private APPLICATION_PREFS file and defaults to true when it is unset.
 */
package com.mathworks.matlabmobile

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal class ShowBubbleState(private val activity: VariableEditorActivity) : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(
            activity.getSharedPreferences("APPLICATION_PREFS", Context.MODE_PRIVATE)
                .getBoolean("ShowVariableEditorBubble", true)
        )
    }
}
