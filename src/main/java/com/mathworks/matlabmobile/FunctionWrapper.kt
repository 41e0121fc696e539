package com.mathworks.matlabmobile

import androidx.lifecycle.Observer
import app.ui.FunctionHolder

internal class FunctionWrapper(
    delegate: (Any?) -> Unit
) : Observer<Any?>, FunctionHolder {
    private val delegate = delegate

    /**
     * Equality holds with any Observer that is also a FunctionHolder wrapping an equal
     * function, so two wrappers around the same function are equal. That is why hashCode comes
     * from the delegate alone.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*>) {
            return false
        }
        if (other !is FunctionHolder) {
            return false
        }
        return (delegate == other.function)
    }

    @Override
    override fun getFunction(): Function<*> {
        return delegate
    }

    /**
     * Hashes the same function that equals compares, keeping the two consistent.
     */
    override fun hashCode(): Int {
        return delegate.hashCode()
    }

    @Override
    override fun onChanged(value: Any?) {
        delegate.invoke(value)
    }
}
