package com.mathworks.matlabmobile

import app.ui.ChangeObserver
import app.ui.FunctionHolder

internal class FunctionWrapper(
    delegate: (Any?) -> Unit
) : ChangeObserver<Any?>, FunctionHolder {
    private val delegate = delegate

    /**
     * Equality holds with any ChangeObserver that is also a FunctionHolder wrapping an equal
     * function. That is why hashCode comes from the delegate alone.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is ChangeObserver<*>) {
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

    override fun hashCode(): Int {
        return delegate.hashCode()
    }

    @Override
    override fun onChange(value: Any?) {
        delegate.invoke(value)
    }
}
