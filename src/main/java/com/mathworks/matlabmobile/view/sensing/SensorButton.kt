/*
 * A ButtonBinding2 whose checked state can be vetoed: when a CheckInterceptor is set, it sees each
 * requested state and, by returning true, keeps the current state instead. The view also skips the
 * instance-state save and restore dispatch.
 */
package com.mathworks.matlabmobile.view.sensing

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import app.ui.ButtonBinding2

class SensorButton : ButtonBinding2 {

    interface CheckInterceptor { fun intercept(checked: Boolean): Boolean }

    private var checkInterceptor: CheckInterceptor? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) :
            super(context, attrs, defStyle)

    fun setCheckedHandler(rhs: CheckInterceptor?) { checkInterceptor = rhs }

    override fun setChecked(checked: Boolean) {
        val check = checkInterceptor

        // If the interceptor returns false, or none is set, the requested state is applied.
        if (check?.intercept(checked) == true) {
            isChecked.let { super.setChecked(it) }
        } else super.setChecked(checked)
    }

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable?>) {
        /* instance state is not saved */
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable?>) {
        /* instance state is not restored */
    }
}
