/*
 * Offers the audio input devices from AudioController as a single-choice list, with the current
 * device checked. The listener is captured in onAttach, which the fragment lifecycle runs before
 * onCreateDialog, and is passed to AudioDeviceSelectListener. A host activity that does not
 * implement ChoiceListener leaves it null.
 */
package app.ui

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.DialogFragment
import android.content.Context
import android.os.Bundle

class ListChoiceDialog : DialogFragment() {
    interface ChoiceListener {
        fun onDeviceChosen()
    }

    private var listener: ChoiceListener? = null

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val choiceListener = this.listener
        val listOfString = AudioController.getInputDevices()
        val listOfCharSequence = listOfString?.toTypedArray<CharSequence>()
        var intIndexOf = 0
        val selectedSensor = AudioController.currentDevice
        if (listOfCharSequence != null) {
            // The checked index is that of the current device's name, or -1 (nothing checked) when
            // there is no current device or its name is not in the list.
            intIndexOf = selectedSensor?.let { listOfCharSequence.indexOf(deviceName(it.deviceInfo)) } ?: -1
        }
        val builder = AlertDialog.Builder(getActivity() as Context?)
        builder.setTitle(resources.getString(R.string.history_audio_select_audio_device_text) as CharSequence?)
                .setSingleChoiceItems(listOfCharSequence, intIndexOf, AudioDeviceSelectListener(choiceListener))
                .setNegativeButton(resources.getString(R.string.dialog_cancel) as CharSequence?, NoOpDialogClickListener())

        val dialog: Dialog = builder.create()
        // Touching outside does not close the list; Cancel still does.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity is ChoiceListener) {
            this.listener = activity
        }

    }
}
