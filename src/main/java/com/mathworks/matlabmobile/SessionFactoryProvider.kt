/*
 * Supplies VariableEditorViewModel's companion factory, calling factory() again on every
 * invocation.
 */
package com.mathworks.matlabmobile

import androidx.lifecycle.ViewModelProvider
import core.VariableEditorViewModel

internal object SessionFactoryProvider : () -> ViewModelProvider.Factory {
    override fun invoke() =
        VariableEditorViewModel.Companion.factory();
}
