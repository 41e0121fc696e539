/*
 * Cancels a running command and builds a chain of nested content lambdas, each taking a composer
 * and a changed mask. cancelCommand resets the activity's session manager, records a
 * COMMAND_CANCEL event, empties the session's sharedData, then reloads the session on a background
 * pool. WorkspaceActivity17 wraps a WorkspaceActivity17_2 through adj.NestmaddDimension under a
 * fixed key. WorkspaceActivity17_2 wraps WorkspaceActivity17_2_1, WorkspaceActivity17_2_4 and
 * WorkspaceActivity17_2_2 the same way, passing activity and b down unchanged.
 * WorkspaceActivity17_2_4 calls showExtendedFab with a CancelCommandAction only while the input
 * view model's execution state is EVALUATING.
 */
package com.mathworks.matlabmobile

import android.os.AsyncTask
import androidx.lifecycle.LiveData
import app.ui.Analytics
import app.ui.CancelCommandAction
import app.ui.ExecutionService
import app.ui.InputViewModel
import app.ui.showExtendedFab
import app.ui.adj
import app.ui.ado
import app.ui.afj
import app.ui.byi
import app.ui.fdt
import app.ui.pd
import app.ui.va
import app.ui.vn
import app.ui.xw

/**
 * Returns as soon as the reload is queued on AsyncTask's shared pool, so the reload may still be
 * running when the caller continues.
 */
fun cancelCommand(activity: WorkspaceActivity) {
    activity.mobileSessionManager.resetSession()
    val session = activity.mobileSessionManager
    // toInt() keeps only the low 32 bits of the millisecond clock, so the last argument wraps and
    // can be negative.
    Analytics.track(
        arrayOf<Any>(Analytics.EventCategory.COMMAND_CANCEL),
        964376453,
        -964376452,
        System.currentTimeMillis().toInt(),
    )
    // The clear runs on the calling thread before the reload is queued, so reload() always starts
    // from an emptied sharedData.
    session.sharedData.clear()
    // The session is reloaded off the main thread
    AsyncTask.THREAD_POOL_EXECUTOR.execute { session.reload() }
}

/**
 * Holds activity and b only to hand them to WorkspaceActivity17_2; it builds no children of its
 * own.
 */
internal class WorkspaceActivity17(
    private val activity: WorkspaceActivity,
    private val b: Boolean?,
) : Function2<xw, Int, Unit> {
    override fun invoke(
        p1: xw,
        p2: Int,
    ) {
        content(p1, p2)
    }

    fun content(composer: xw, changed: Int) {
        // Nothing changed and the composer may skip this group
        if ((changed and 0xb) == 2 && composer.addAllDimension()) {
            // On the skip path clearDimension() is the only call made, and va.NestmaddDimension
            // below is not reached.
            composer.clearDimension()
            return
        }
        va.NestmaddDimension(
            null,
            null,
            null,
            adj.NestmaddDimension(composer, -1053187244, WorkspaceActivity17_2(activity, b)) as Function2<xw, Int, Unit>,
            composer,
            3072,
            7,
        )
    }
}

/**
 * Passes activity and b to WorkspaceActivity17_2_1 and WorkspaceActivity17_2_2, but only activity
 * to WorkspaceActivity17_2_4.
 */
internal class WorkspaceActivity17_2(
    private val activity: WorkspaceActivity,
    private val b: Boolean?,
) : Function2<xw, Int, Unit> {
    override fun invoke(
        p1: xw,
        p2: Int,
    ) {
        content(p1, p2)
    }

    fun content(composer: xw, changed: Int) {
        // Nothing changed and the composer may skip this group
        if ((changed and 0xb) == 2 && composer.addAllDimension()) {
            composer.clearDimension()
            return
        }
        // The three wrapped children go in the third and sixth slots and in the last slot before
        // composer, that one cast to fdt; every other slot gets null, zero or false.
        vn.NestmaddAllDimension(
            pd.NestmaddAllDimension(pd.NestmaddDimension(afj.If_3 as afj)),
            null,
            adj.NestmaddDimension(composer, -1390660007, WorkspaceActivity17_2_1(activity, b)) as Function2<xw, Int, Unit>,
            null,
            null,
            adj.NestmaddDimension(composer, 754072092, WorkspaceActivity17_2_4(activity)) as Function2<xw, Int, Unit>,
            0,
            false,
            null,
            false,
            null,
            0.0f,
            0L,
            0L,
            0L,
            0L,
            0L,
            adj.NestmaddDimension(composer, -111591022, WorkspaceActivity17_2_2(activity, b)) as fdt,
            composer,
            196992,
            12582912,
            131034,
        )
    }
}

/**
 * Reads the execution state each time content runs and adds the cancel FAB only while a command is
 * EVALUATING.
 */
class WorkspaceActivity17_2_4 internal constructor(
    private val activity: WorkspaceActivity,
) : Function2<xw, Int, Unit> {
    override fun invoke(
        p1: xw,
        p2: Int,
    ) {
        content(p1, p2)
    }

    fun content(composer: xw, changed: Int) {
        // Nothing changed and the composer may skip this group
        if ((changed and 0xb) == 2 && composer.addAllDimension()) {
            composer.clearDimension()
            return
        }
        val data = byi(activity).NestmaddAllDimension(InputViewModel::class.java).executionState as LiveData<Any?>
        // The state lookup sits between composer.MATLABArrayMATLAB_Array and
        // composer.NestmclearMemoryLayout, so move or remove these calls as a pair.
        composer.MATLABArrayMATLAB_Array(-2027206144)
        val state = ado.NestmaddAllDimension(data, data.value, composer)
        composer.NestmclearMemoryLayout()
        // Offer cancelling while a command is being evaluated
        if (state.NestmaddAllDimension() as ExecutionService.State? == ExecutionService.State.EVALUATING) {
            // Any other state, null included, adds no FAB in this pass.
            showExtendedFab(CancelCommandAction(activity), composer, 8)
        }
    }
}
