/*
 * A no-argument closure that sets flag to false through NestmaddDimension.
 */
package com.mathworks.matlabmobile

import kotlin.jvm.internal.Lambda
import app.ui.zg

internal class WorkspaceActivity9(private val flag: zg<Boolean>) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        val ref = flag
        ref.NestmaddDimension(false)
    }
}
