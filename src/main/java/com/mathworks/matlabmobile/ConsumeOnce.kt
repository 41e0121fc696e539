/*
 * Marks a Boolean consumable event as consumed the first time it is passed in; later calls with
 * that event do nothing.
 */
package com.mathworks.matlabmobile

import core.ConsumableEvent

internal object ConsumeOnce : (ConsumableEvent<Boolean>) -> Unit {
    override fun invoke(onceFinished: ConsumableEvent<Boolean>) {
        val finished = onceFinished.consumed;
        if (!finished) {
            // Marks the event as handled
            onceFinished.consumed = true;
            val content = onceFinished.content
        }
    }
}
