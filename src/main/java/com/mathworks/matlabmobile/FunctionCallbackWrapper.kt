/*
 * Wraps a one-argument function so it can be passed where bxo and feq are expected:
 * NestmaddAllDimension calls the function, and equality and hashing both follow the wrapped
 * function.
 */
package com.mathworks.matlabmobile

import app.ui.bxo
import app.ui.feq

internal class FunctionCallbackWrapper(private val function: Function1<Any?, Unit>) : bxo, feq {

    /**
     * Two wrappers around the same function compare equal, which is consistent with hashCode
     * below.
     */
    override fun equals(other: Any?): Boolean {
        if (other is bxo && other is feq) {
            return function == other.MATLABArrayMATLAB_Array()
        }
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun NestmaddAllDimension(value: Any?) {
        function.invoke(value)
    }

    override fun MATLABArrayMATLAB_Array(): Function<*> {
        return function
    }
}
