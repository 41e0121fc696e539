package app.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog

/**
 * Dialog with positive, negative and neutral buttons. Positive and negative presses go to the
 * host, which must implement ConfirmDialogListener.
 */
class ConfirmDialogFragment : BaseDialogFragment() {

    var stateBundle: Bundle? = null
    var cancelOnTouchOutside = true

    //The activity that creates an instance of this dialog fragment must implement this interface
    //in order to receive event callbacks.  Each function passes the DialogFragment in case the
    //listener needs to query it's fields.
    interface ConfirmDialogListener {
        fun onDialogPositiveClick(dialog: ConfirmDialogFragment)
        fun onDialogNegativeClick(dialog: ConfirmDialogFragment)
    }

    //Use this listener instance to notify the activity of events
    private var listener: ConfirmDialogListener? = null

    fun onPositiveClick() {
        listener?.onDialogPositiveClick(this)
    }

    fun onNeutralClick() {
        //The neutral button sends nothing to the listener
        listener?.let {}
    }

    fun onNegativeClick() {
        listener?.onDialogNegativeClick(this)
    }

    // Creates a dialog that shows the given message
    companion object Factory {
        /**
         * The message and button label ids go into the arguments, so a fragment recreated by the
         * system rebuilds the same dialog. stateBundle starts as null.
         */
        @JvmStatic
        fun newInstance(message: String): ConfirmDialogFragment {
        val bd = Bundle()

        val confirmDialog = ConfirmDialogFragment()
        bd.run {
            putString("messageStr", message)
            putInt("positive_btn_id", 2132017319)
            putInt("negative_btn_id", 2132017315)
            putInt("neutral_btn_id", 2132017236)
            putBundle("stateBundle", null)

        }
        confirmDialog.arguments = bd
        return confirmDialog
    }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Without a host activity or arguments, the plain base dialog is returned with no message
        // or buttons.
        var activity = this.activity ?: return dialog

        val args = arguments ?: return dialog

        val builder = AlertDialog.Builder(activity, 2132082976)

        val positiveBtnId = args.getInt("positive_btn_id")
        val negativeBtnId = args.getInt("negative_btn_id")
        val neutralBtnId = args.getInt("neutral_btn_id")

        // newInstance stores no messageResId, so getInt returns 0 and the string message is used.
        // A positive resource id would take precedence.
        val messageResId = args.getInt("messageResId")
        if (messageResId > 0) {
            builder.setMessage(messageResId)
        } else {
            val messageStr = args.getString("messageStr")
            if (messageStr != null) {
                builder.setMessage(messageStr)
            }
        }

        //Set up the buttons for the dialog
        builder.setPositiveButton(positiveBtnId) { _, _ -> onPositiveClick() }
        builder.setNegativeButton(negativeBtnId) { _, _ -> onNegativeClick() }
        builder.setNeutralButton(neutralBtnId) { _, _ -> onNeutralClick() }
        stateBundle = savedInstanceState?.getBundle("stateBundle") ?: stateBundle ?: args.getBundle("stateBundle")
        // The outside-touch setting survives recreation through saved state and defaults to true.
        if (savedInstanceState != null) {
            cancelOnTouchOutside = savedInstanceState.getBoolean("cancelOnTouchOutside", true)
        }
        val dlg = builder.create()
        dlg.setCanceledOnTouchOutside(cancelOnTouchOutside)
        return dlg
    }

    /**
     * Verifies that the host implements the interface used to
     * notify it of events from the dialog
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Verify that the host activity implements the callback interface
        try {
            // Keep the host as the ConfirmDialogListener so we can send events to it
            listener = context as ConfirmDialogListener
        } catch (e: ClassCastException) {
            // The activity doesn't implement the interface, throw exception
            throw ClassCastException("Oops! " + context.toString() +
                    " must implement " + ConfirmDialogListener::class.java.name)
        }
    }

    override fun onStart() {
        super.onStart()
        // Buttons exist only once the dialog is shown, so this runs in onStart. Touches that
        // arrive while another window covers a button are dropped.
        val positiveButton = (dialog as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE)
        positiveButton?.filterTouchesWhenObscured = true

        val negativeButton = (dialog as? AlertDialog)?.getButton(AlertDialog.BUTTON_NEGATIVE)
        negativeButton?.filterTouchesWhenObscured = true

        val neutralButton = (dialog as? AlertDialog)?.getButton(AlertDialog.BUTTON_NEUTRAL)
        neutralButton?.filterTouchesWhenObscured = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        //Stores the state bundle and the outside-touch setting.
        outState.putBundle("stateBundle", stateBundle)
        outState.putBoolean("cancelOnTouchOutside", cancelOnTouchOutside)
        super.onSaveInstanceState(outState)
    }

}
