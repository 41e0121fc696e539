package app.ui

import android.view.View
import com.mathworks.matlabmobile.view.sensing.SensingParamsActivity
import kotlin.jvm.internal.Ref

/**
 * Forwards clicks to SensingParamsActivity.showMicRatePicker with the shared holder of the rates.
 */
class SensingParamsClickListener(
        private val resultRef: Ref.ObjectRef<*>,
        private val activity: SensingParamsActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        @Suppress("UNCHECKED_CAST")
        SensingParamsActivity.showMicRatePicker(resultRef as Ref.ObjectRef<Array<Double>>, activity)
    }
}
