/*
 * Exposes dyr's static inflation method as a three-argument function object; invoke casts the
 * untyped arguments and forwards them through inflate to dyr.afd_.
 */
package com.mathworks.matlabmobile

import android.view.LayoutInflater
import android.view.ViewGroup
import kotlin.jvm.internal.FunctionReferenceImpl
import app.ui.ComposableFunction
import app.ui.dyr

/**
 * Function reference to [dyr.afd_], which inflates the dyr view binding.
 */
internal object DyrInflateFunction : FunctionReferenceImpl(
    3,
    dyr::class.java,
    "afd_",
    "afd_(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lo/dyr;",
    0
), ComposableFunction {

    /**
     * Arguments of the wrong type make the casts throw; only the group may be null.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
        inflate(p1 as LayoutInflater, p2 as ViewGroup?, p3 as Boolean)

    fun inflate(inflater: LayoutInflater, group: ViewGroup?, attachToParent: Boolean): dyr =
        dyr.afd_(inflater, group, attachToParent)
}
