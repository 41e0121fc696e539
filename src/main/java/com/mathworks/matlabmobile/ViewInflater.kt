/*
 * Singleton function reference for three-argument callbacks: invoke casts its untyped arguments to
 * an inflater, an optional parent and an attach flag, and passes them through inflate to dzr.afk_.
 */
package com.mathworks.matlabmobile

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.ComposableFunction
import kotlin.jvm.internal.FunctionReferenceImpl
import app.ui.dzr

internal object ViewInflater : FunctionReferenceImpl(
    3,
    dzr::class.java,
    "afk_",
    "afk_(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lo/dzr;",
    0
), ComposableFunction<Any?, Any?, Any?, Any?> {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        // A wrong argument type throws ClassCastException here; p1 may be null.
        return inflate(p0 as LayoutInflater, p1 as ViewGroup?, p2 as Boolean)
    }

    fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): dzr {
        return dzr.afk_(inflater, root, attachToRoot)
    }
}
