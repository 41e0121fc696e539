package app.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** A value that a callback sets and a Compose screen reads (it recomposes when the value changes). */
class VariableRef<T>(initial: T) {
    var value: T by mutableStateOf(initial)
}
