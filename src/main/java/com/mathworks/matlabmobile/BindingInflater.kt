/*
 * Wraps ProgressOverlayBinding2.afk_ as a three-argument Kotlin function, so code that expects a
 * (LayoutInflater, ViewGroup?, Boolean) function can inflate that binding by passing this one
 * object.
 */
package com.mathworks.matlabmobile

import android.view.LayoutInflater
import android.view.ViewGroup
import kotlin.Function3
import kotlin.jvm.internal.FunctionReferenceImpl
import app.ui.ProgressOverlayBinding2

/**
 * The arity 3 given to the superclass matches the Function3 interface implemented below.
 */
internal object BindingInflater : FunctionReferenceImpl(
    3,
    ProgressOverlayBinding2::class.java,
    "afk_",
    "afk_(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lo/dzr;",
    0
), Function3<LayoutInflater, ViewGroup?, Boolean, ProgressOverlayBinding2> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ProgressOverlayBinding2 {
        return ProgressOverlayBinding2.afk_(inflater, parent, attachToParent)
    }
}
