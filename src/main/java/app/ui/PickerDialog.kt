/*
 * Shows a NumberPicker dialog over a list of doubles and reports the chosen value to the host.
 * newInstance puts the values, prompt and default into the arguments. onCreateDialog reads them,
 * builds the picker and tracks the current pick in selectedValue, which onSaveInstanceState writes
 * back under the default-value key so that a recreated dialog starts at that pick. OK passes
 * getType() and the value to the ValueListener found in onAttach.
 */
package app.ui

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.NumberPicker
import android.widget.TextView

class PickerDialog : BaseDialogFragment() {

    interface ValueListener {
        fun onValueSelected(dialogType: String, value: Double)
    }

    companion object Factory {
        private val ITEMS_KEY = "pickerItems"
        private val PROMPT_KEY = "pickerPrompt"
        private val DEFAULT_VALUE_KEY = "defaultValue"

        fun newInstance(
            values: Array<Double>,
            prompt: String,
            defaultValue: Double
        ): BaseDialogFragment =
            PickerDialog().apply {
                arguments = Bundle().apply {
                    putDoubleArray(ITEMS_KEY, values.toDoubleArray())
                    putString(PROMPT_KEY, prompt)
                    putDouble(DEFAULT_VALUE_KEY, defaultValue)
                }
            }
    }

    private var listener: ValueListener? = null
    private var picker: NumberPicker? = null
    private var selectedValue: Double = 0.0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        val builder = AlertDialog.Builder(requireContext())

        val items = arguments?.getDoubleArray(ITEMS_KEY) ?: doubleArrayOf()
        // Saved state takes precedence over the arguments, so after recreation the default is the
        // last selection rather than the original default.
        val stateBundle = savedInstanceState ?: arguments
        val defaultValue = stateBundle?.getDouble(DEFAULT_VALUE_KEY) ?: 0.0
        val prompt = arguments?.getString(PROMPT_KEY) ?: ""

        val inflater = requireActivity().layoutInflater
        val view = inflater.inflate(R.layout.dialog_picker, null) as RootLayout

        val promptText = view.findViewById<TextView>(R.id.picker_prompt)
        promptText?.text = prompt

        picker = view.findViewById(R.id.picker_value)
        picker?.minValue = 0
        // With no items this stays at 0 instead of -1.
        picker?.maxValue = (items.size - 1).coerceAtLeast(0)

        // Sample-rate dialogs show each value to three decimals, and others show 1-based positions
        // such as "1", "2", "3".
        val displayValues = if (getType() == DialogTags.MIC_SAMPLE_RATE.toString()) {
            Array(items.size) { index -> String.format("%.3f", items[index]) }
        } else {
            Array(items.size) { index -> (index + 1).toString() }
        }
        picker?.displayedValues = displayValues

        // The match uses exact double equality, and a value not in the list gives -1, which is
        // clamped to index 0.
        val defaultIndex = items.toList().indexOf(defaultValue).coerceAtLeast(0)
        picker?.value = defaultIndex
        selectedValue = defaultValue
        picker?.setOnValueChangedListener { changedPicker, _, _ ->
            if (changedPicker != null) {
                // Picker indices map one-to-one to items, because minValue is 0 and maxValue is
                // the last index.
                selectedValue = items[changedPicker.value]
            }
        }

        builder.setView(view)
            .setPositiveButton(R.string.ok) { _, _ ->
                listener?.onValueSelected(getType(), selectedValue)
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                listener?.let { getType() }
            }

        return builder.create().apply {
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onAttach(context: Context) {
        // This is null when the host context does not implement ValueListener, and then OK reports
        // nothing.
        listener = context as? ValueListener
        super.onAttach(context)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putDouble(DEFAULT_VALUE_KEY, selectedValue)
        super.onSaveInstanceState(outState)
    }
}
