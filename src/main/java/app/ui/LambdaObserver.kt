/*
 * Adapts a function to a LiveData Observer that passes each value on to it; equality and hash code
 * follow the wrapped function, so two wrappers of one function are equal.
 */
package app.ui

import androidx.lifecycle.Observer

internal class LambdaObserver(private val handler: (Any?) -> Unit) : Observer<Any?>, FunctionHolder {
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionHolder && handler == other.function
    }

    override fun hashCode(): Int {
        return handler.hashCode()
    }

    override fun onChanged(p0: Any?) {
        handler(p0)
    }

    override fun getFunction(): Function<*> {
        return handler
    }
}
