package app.ui

import android.app.AlertDialog
import android.app.Dialog
import android.app.DialogFragment
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import com.mathworks.matlabmobile.R

/**
 * A dialog that picks the drive folder kept in one setting (the sharing, sensor-log or clone
 * location). Subclasses store the value either through getSettingValue/setSettingValue or by
 * overriding [currentCloneLocation]. The host activity hears the new folder through [Listener] or
 * [DirectoryListener].
 */
abstract class DriveBaseFragment : DialogFragment() {

    interface Listener {
        fun onFolderChanged(newLocation: String)
    }

    interface DirectoryListener {
        fun onDirectoryChanged(path: String)
    }

    /** The folder stored in the setting. */
    open var currentCloneLocation: String?
        get() = getSettingValue()
        set(location) = setSettingValue(location)

    /** Every folder the dialog accepts lies under this one. */
    open val rootPath: String
        get() = "/MATLAB Drive/"

    protected open fun getSettingValue(): String? = null

    protected open fun setSettingValue(str: String?) {}

    /** A folder under [rootPath] whose names hold none of the characters a drive name can't. */
    open fun isValid(str: String?): Boolean {
        if (str == null || !str.startsWith(rootPath)) return false
        return str.split("/").filter { it.isNotEmpty() }.all { it != ".." && FOLDER_NAME.matches(it) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(activity)
        input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
        input.setSingleLine()
        input.setText(savedInstanceState?.getString(KEY_INPUT) ?: currentCloneLocation ?: rootPath)
        input.id = R.id.drive_location_input
        val dialog = AlertDialog.Builder(activity)
            .setTitle(arguments?.getString("TITLE"))
            .setView(input)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        dialog.setOnShowListener {
            // Replaces the default handler so that an invalid folder keeps the dialog open.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                var location = input.text.toString().trim()
                if (!location.endsWith("/")) location += "/"
                if (isValid(location)) {
                    currentCloneLocation = location
                    (activity as? Listener)?.onFolderChanged(location)
                    (activity as? DirectoryListener)?.onDirectoryChanged(location)
                    dismiss()
                } else {
                    input.error = getString(R.string.invalid_drive_folder, rootPath)
                }
            }
        }
        return dialog
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        (dialog?.findViewById<EditText>(R.id.drive_location_input))?.let { outState.putString(KEY_INPUT, it.text.toString()) }
    }

    companion object {
        private const val KEY_INPUT = "DRIVE_LOCATION_INPUT"
        private val FOLDER_NAME = Regex("[^\\\\/:*?\"<>|\\u0000-\\u001F]+")
    }
}
