/*
 * Calls to.NestmclearArrayID twice for one row, each time with a closure and a readiness flag. The
 * flag needs ConnectionManager.connected and enabled, plus READY from the store's load state for
 * the first call and from getState()'s connection state for the second. The second closure is kept
 * in composer and is rebuilt only when one of the two shared states changes.
 */
package com.mathworks.matlabmobile

import kotlin.jvm.internal.Lambda
import app.ui.ComposableHelpers
import app.ui.ConnectionManager
import app.ui.VariableRow
import app.ui.WorkspaceContract
import app.ui.WorkspaceStore
import app.ui.nk
import app.ui.to
import app.ui.xw
import app.ui.zg

internal class WorkspaceActivity8(
    private val enabled: Boolean,
    private val activity: WorkspaceActivity,
    private val secondaryState: zg<Boolean>,
    private val sharedState: zg<Boolean>,
    private val row: VariableRow
) : Lambda<Unit>(3), Function3<nk, xw, Int, Unit> {

    override fun invoke(scope: nk, composer: xw, changed: Int) {
        // Nothing changed and the composer may skip this group
        if ((changed and 0x51) == 16 && composer.addAllDimension()) {
            // For example, changed = 16 gives 16 and 0x51 = 16, so skipping can happen; changed =
            // 17 gives 17 and 0x51 = 17, so the body runs.
            composer.clearDimension()
            return
        }
        val storeReady = ConnectionManager.connected && enabled && activity.getStore().stateLiveData.value === WorkspaceStore.LoadState.READY
        val rowClosure = WorkspaceActivity83(activity, row, sharedState)
        val defaults = ComposableHelpers.defaults()
        to.NestmclearArrayID(rowClosure, null, storeReady, null, null, defaults, composer, 196608, 26)
        val stateReady = ConnectionManager.connected && enabled && activity.getState().stateLiveData.value === WorkspaceContract.ConnectionState.READY
        val secondary = secondaryState
        val shared = sharedState

        // This start call with key 511388516 is paired with NestmclearMemoryLayout below, and the
        // two enclose the cached read and write.
        composer.MATLABArrayMATLAB_Array(511388516)
        val secondaryChanged = composer.NestmclearDataFrame(secondary)
        val sharedChanged = composer.NestmclearDataFrame(shared)
        var secondClosure = composer.clearArrayID()

        // A new WorkspaceActivity85 is built when either state reports a change or the stored slot
        // equals xw.If.NestmaddAllDimension(); otherwise the stored closure is reused.
        val needNew = secondaryChanged || sharedChanged || secondClosure === xw.If.NestmaddAllDimension()

        if (needNew) {
            secondClosure = WorkspaceActivity85(secondary, shared)
            composer.NestmaddAllDimension(secondClosure)
        }
        composer.NestmclearMemoryLayout()

        val function = secondClosure as Function0<Unit>
        val altDefaults = ComposableHelpers.alternate()
        to.NestmclearArrayID(function, null, stateReady, null, null, altDefaults, composer, 196608, 26)
    }
}
