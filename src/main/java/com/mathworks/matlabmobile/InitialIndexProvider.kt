/*
 * Creates a new Compose state on each call, starting at -1, below any valid index.
 */
package com.mathworks.matlabmobile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object InitialIndexProvider : () -> MutableState<Int> {
    override fun invoke(): MutableState<Int> {
        return mutableStateOf(-1);
    }
}
