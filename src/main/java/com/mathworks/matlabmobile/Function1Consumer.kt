package com.mathworks.matlabmobile

import app.ui.FunctionHolder
import androidx.lifecycle.Observer

/**
 * An observer that passes each change to a lambda expression
 * @param wrapped A lambda expression consuming the changes
 */
internal class Function1Consumer(private val wrapped: Function1<Any?, Unit>) : Observer<Any?>, FunctionHolder {

    /**
     * Two consumers are equal when their wrapped lambdas are equal
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*>
            && other is FunctionHolder
            && wrapped == other.function

    /**
     * Hashes only the wrapped lambda, consistent with equals, so consumers holding equal lambdas
     * share a hash.
     */
    override fun hashCode(): Int = wrapped.hashCode()

    override fun getFunction(): Function<*> = wrapped

    override fun onChanged(value: Any?) {
        wrapped(value)
    }
}
