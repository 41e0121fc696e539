package com.mathworks.matlabmobile

import app.ui.FunctionHolder
import app.ValueObserver

class FunctionWrapper(private val wrapped: (Nothing?) -> Unit): ValueObserver<Nothing?>, FunctionHolder {
    override val function: Function<*>
        get() = wrapped

    /**
     * Equality uses the wrapped function, so two wrappers around the same function are equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is ValueObserver<*> && other is FunctionHolder) wrapped == other.function else false
    }

    /**
     * Hashes the same function that equals compares, keeping the two consistent.
     */
    override fun hashCode(): Int {
        return wrapped.hashCode()
    }

    override fun onChanged(args: Nothing?) {
        wrapped.invoke(args)
    }
}
