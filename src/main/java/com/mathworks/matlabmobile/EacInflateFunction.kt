/*
 * Exposes eac's static inflation method as a three-argument function object; invoke casts the
 * untyped arguments and forwards them through inflate to eac.afn_.
 */
package com.mathworks.matlabmobile

import android.view.LayoutInflater
import android.view.ViewGroup
import kotlin.jvm.internal.FunctionReferenceImpl
import app.ui.ComposableFunction
import app.ui.eac

/**
 * Function reference to [eac.afn_], which inflates the eac view binding.
 */
internal object EacInflateFunction : FunctionReferenceImpl(
    3,
    eac::class.java,
    "afn_",
    "afn_(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lo/eac;",
    0
), ComposableFunction {

    /**
     * Arguments of the wrong type make the casts throw; only the group may be null.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
        inflate(p1 as LayoutInflater, p2 as ViewGroup?, p3 as Boolean)

    fun inflate(inflater: LayoutInflater, group: ViewGroup?, attachToParent: Boolean): eac =
        eac.afn_(inflater, group, attachToParent)
}
