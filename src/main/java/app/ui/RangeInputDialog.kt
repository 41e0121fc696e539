/*
 * Lets the user type a value between 0.5 and 100, prefilled from LocationTracker and shown with
 * one decimal. As the text changes, onTextChanged uses isInRange to enable OK and to colour the
 * message. OK is handled by ClearDialogClickListener. applyInput parses the text, clamps it into
 * the range and passes it to LocationTracker.setSampleRate. handleEditorAction hides the keyboard
 * when the Done action is pressed.
 */
package app.ui

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale

class RangeInputDialog : BaseDialogFragment(), TextWatcher {
    var messageView: TextView? = null
    var inputField: EditText? = null
    lateinit var initialText: CharSequence

    private val minValue = 0.5
    private val maxValue = 100.0
    /**
     * The US locale makes the dot the decimal separator whatever the device locale, so "2.5"
     * parses as 2.5.
     */
    private val numberFormat = NumberFormat.getInstance(Locale.US)

    /**
     * Empty or unparseable text counts as out of range; the bounds are inclusive, so "0.5" and
     * "100" pass while "0.4" does not.
     */
    private val isInRange: Boolean
        get() {
            try {
                val input = inputField?.text
                if (input != null && input.toString().isNotEmpty()) {
                    val value = numberFormat.parse(input.toString())?.toDouble()
                    value?.let {
                        return it in minValue..maxValue
                    }
                }
            } catch (e: ParseException) {
            }

            return false
        }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val inRange: Boolean
        val dialog = dialog as? AlertDialog
        val color: Int
        if (dialog != null) {
            inRange = isInRange
            // OK is disabled whenever the text is outside the range, and the message switches to
            // the stop colour as a hint.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = inRange
            color = if (inRange) resources.getColor(R.color.textColorBase, null)
            else resources.getColor(R.color.stopFillColor, null)
            messageView?.setTextColor(color)
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable) {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)

        val inflater = activity?.layoutInflater
        val dialogView = inflater?.inflate(R.layout.dialog_input_sensitivity, null)
        val inSetupDialogContainer = if (dialogView is LinearLayout) dialogView else null
        val inSpinnerLabel = inSetupDialogContainer?.findViewById<View>(R.id.sensitivity_label)
        messageView = if (inSpinnerLabel is TextView) inSpinnerLabel else null

        val message = activity?.resources?.getString(
                R.string.sensitivity_input_message,
                numberFormat.format(minValue), numberFormat.format(maxValue))
        messageView?.text = message

        val inSpinner = inSetupDialogContainer?.findViewById<View>(R.id.sensitivity_input)
        inputField = inSpinner as EditText
        inputField?.hint = activity?.resources?.getString(R.string.sensitivity_input_hint)
        inputField?.setOnEditorActionListener(EditorActionForwarder(this))

        // Set after the message is formatted, so the message shows "0.5" and "100" with the
        // default digits, while the field gets exactly one decimal, e.g. 2 becomes "2.0".
        numberFormat.maximumFractionDigits = 1
        numberFormat.minimumFractionDigits = 1
        inputField?.setText(numberFormat.format(LocationTracker.callWith(
                arrayOf<Any>(), -791171781, 791171805, System.currentTimeMillis().toInt()) as Double))
        // Captures the prefilled text exactly as it is displayed.
        initialText = inputField?.text.toString()

        var dialog: AlertDialog
        with(builder) {
            setView(inSetupDialogContainer)
                    .setPositiveButton(R.string.dialog_ok, ClearDialogClickListener(this@RangeInputDialog))
                    .setNegativeButton(R.string.dialog_cancel, DialogDismissListener())
        }

        // Added after setText, so the prefilled value does not run onTextChanged and OK starts
        // enabled.
        inputField?.addTextChangedListener(this)

        dialog = builder.create()

        return dialog
    }

    override fun onStart() {
        dialog?.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        // Puts the cursor at the end of the prefilled text.
        inputField?.setSelection(inputField!!.text.length)
        super.onStart()
    }

    companion object {
        @JvmStatic
        fun applyInput(rangeDialog: RangeInputDialog) {
            try {
                val value = rangeDialog.numberFormat.parse(rangeDialog.inputField?.text.toString())
                        ?.toDouble()
                value?.let {
                    LocationTracker.setSampleRate(
                            when {
                                it > rangeDialog.maxValue -> rangeDialog.maxValue
                                it <= rangeDialog.minValue -> rangeDialog.minValue
                                else -> it
                            }
                    )
                }
            } catch (e: ParseException) {

            }
        }

        @JvmStatic
        fun cancelDialog(di: DialogInterface) {
            di.cancel()
        }

        @JvmStatic
        fun handleEditorAction(rangeDialog: RangeInputDialog, actionId: Int): Boolean {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                rangeDialog.inputField?.clearFocus()
                val imm = rangeDialog.activity
                        ?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(rangeDialog.inputField?.windowToken, 0)
                return true
            }
            return false
        }
    }

}
