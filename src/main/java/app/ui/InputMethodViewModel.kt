/*
 * Reports whether this app's package is among the enabled input methods, and whether it is also
 * the default one, as a number from 1 to 3. The secondary constructor stores the manager, computes
 * that number once, publishes it in state and derives isActive from it. currentState reads the
 * lateinit inputMethodManager, so the manager must be set before it is called.
 */
package app.ui

import androidx.lifecycle.AndroidViewModel
import android.app.Application
import android.view.inputmethod.InputMethodManager

class InputMethodViewModel(
    private val appContext: Application
) :
    AndroidViewModel(appContext) {
    companion object {}

    lateinit var inputMethodManager: InputMethodManager
    val state: LiveDataHolder<Int> = LiveDataHolder()

    var isActive: Boolean = false

    constructor(manager: InputMethodManager, application: Application) : this(application) {
        inputMethodManager = manager
        val currentState = currentState()
        state.value = currentState
        val active: Boolean
        // Only state 3, enabled and default, counts as active; states 1 and 2 leave isActive
        // false.
        active = state.value == 3
        isActive = active
    }

    // 1: not enabled, 2: enabled, 3: enabled and the default input method
    fun currentState(): Int {
        val packageName = appContext.packageName
        val enabledList = inputMethodManager.enabledInputMethodList
        val state: Int
        val iterator = enabledList.iterator()
        // An empty list or no match ends the loop with 1; the default check runs only for the
        // first entry whose package name matches.
        while (true) {
           if (!iterator.hasNext()) {
               state = 1
               break
           }
            val next = iterator.next()
            if (packageName == next.packageName) {
                val isDefault =
                    InputMethodUtils.isDefaultInputMethod(appContext, inputMethodManager)
                state = if (isDefault) 3 else 2
                break
            }
        }
        return state
    }
}
