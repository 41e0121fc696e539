/*
 * Handles a one-shot shared-data-cleared signal. The first delivery marks it consumed and notifies
 * every update listener of the activity, and later deliveries are ignored.
 */
package com.mathworks.matlabmobile

import app.ui.Consumable

class SharedDataClearListener(private val activity: MatlabActivity): (Consumable<Boolean>) -> Unit{
    override fun invoke(result: Consumable<Boolean>) {
        onChanged(result)
    }

    fun onChanged(result: Consumable<Boolean>) {
        if (!result.consumed) {
            if (!result.consumed) {
                result.consumed = true
                result.value
            }
            activity.updateListeners().forEach { it.onUpdate() }
        }
    }
}
