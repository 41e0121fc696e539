/*
 * Supplies the body of a list: given a list scope, it registers one item per variable row, pairing
 * a per-index content-type lookup with a composable that draws each row.
 */
package com.mathworks.matlabmobile

import app.ui.ComposableLambdas
import app.ui.ListContentScope
import app.ui.VariableRow

internal class WorkspaceActivity1(
    private val rows: List<VariableRow>,
    private val activity: WorkspaceActivity,
    private val rowFlag: Boolean,
    private val parentChanged: Int
) : (ListContentScope) -> Unit {
    override fun invoke(scope: ListContentScope) {
        addItems(scope)
    }

    fun addItems(scope: ListContentScope) {
        val list: List<VariableRow> = rows
        val function: (Any?) -> Any? = WorkspaceActivity1_3
        // The item count is rows.size, so every index passed back to the item lambdas falls within
        // rows.
        scope.items(
            list.size,
            WorkspaceActivity1_5(function, list),
            ComposableLambdas.instance(-632812321, true, WorkspaceActivity1_2(list, activity, rowFlag, parentChanged))
        )
    }
}
