/*
 * Wraps a Kotlin function as a LiveData Observer whose equality and hash follow the wrapped
 * function, so two wrappers around the same function count as the same observer.
 */
package com.mathworks.matlabmobile.view.sensing

import app.ui.FunctionHolder
import androidx.lifecycle.Observer

internal class FunctionObserver(private val delegate: ((Any?) -> Unit))
    : Observer<Any?>, FunctionHolder {
    override fun onChanged(value: Any?) {
        delegate(value)
    }

    override fun getFunction(): Function<*> {
        return delegate
    }

    override fun equals(other: Any?): Boolean {
        return (other is Observer<*>) && (other is FunctionHolder) &&
                (delegate == (other as FunctionHolder).function)
    }

    override fun hashCode(): Int {
        return delegate.hashCode()
    }
}
