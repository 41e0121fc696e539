package app.ui

import android.view.View
import com.mathworks.matlabmobile.view.sensing.SensingParamsActivity
import kotlin.jvm.internal.Ref

/**
 * Forwards clicks to SensingParamsActivity.updateSensingParams with the shared result holder.
 */
class SensingParamsClickListener(
        private val resultRef: Ref.ObjectRef<*>,
        private val activity: SensingParamsActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        SensingParamsActivity.updateSensingParams(resultRef, activity)
    }
}
