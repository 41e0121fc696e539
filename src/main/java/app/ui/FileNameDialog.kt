/*
 * Asks the user to name the recording archive before recording is finished, and prefills the field
 * with a name built from the log writer's prefix and pending zip name. onCreateDialog builds the
 * view and the buttons. onResume attaches the button listeners and shows a duplicate warning.
 * onSaveClicked checks the name, stores any override on the log writer and finishes recording. The
 * saved flag is shared between onSaveClicked and onDestroy: after a save, onDestroy does not call
 * finishRecording again, and a dialog destroyed without saving, outside a configuration change,
 * still finishes recording.
 */
package app.ui

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

class FileNameDialog : BaseDialogFragment() {
    private var nameField: EditText? = null
    private var errorView: TextView? = null
    private var defaultName: String? = null
    var saved: Boolean = false
        get() = field
        set(value) {
            field = value
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        val builder = AlertDialog.Builder(getActivity() as Context?)

        val inflater = getActivity()?.getLayoutInflater()
        val dialogView = inflater?.inflate(R.layout.dialog_datafile_name, null)
        val container = if (dialogView is LinearLayout) dialogView else null
        val viewById = container?.findViewById<View>(R.id.name_field)
        nameField = if (viewById is EditText) viewById else null
        val viewById2 = container?.findViewById<View>(R.id.error)
        errorView = if (viewById2 is TextView) viewById2 else null
        val info = LocationTracker.logWriter()
        // Builds "prefix_pendingZipName.zip" and cuts at the last dot, so prefix "log" with
        // pending name "a.b" gives "log_a.b"; with no log writer the default name stays null.
        val nameWithoutExt = info?.let { "${it.filePrefix}_${it.pendingZipName}.zip" }?.let {
            it.substring(0, it.lastIndexOf('.'))
        }

        defaultName = nameWithoutExt
        nameField?.setText(defaultName)
        nameField?.selectAll()

        with(builder) {
            setView(container)
            setNegativeButton(R.string.action_revert_changes, null)
            setPositiveButton(R.string.save, null)
            setCancelable(false)
        }

        // Both the AlertDialog and the fragment are made non-cancelable, so Back does not close
        // the dialog.
        setCancelable(false)

        return builder.create()
    }

    override fun onDestroy() {
        if (!saved && getActivity() != null) {
            val activity = getActivity()
            // Skipped while the activity is changing configurations, such as on rotation, so
            // recording is not finished just because the activity is being recreated.
            if (activity != null && !activity.isChangingConfigurations()) {
                LocationTracker.finishRecording()
            }
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Resets saved on each resume, then shows the error view if the text now in the field
        // already names an existing archive.
        saved = false

        val alertDialog = this.getDialog() as? AlertDialog
        val name = nameField?.getText().toString()
        val errorView: TextView?
        var visibility: Int
        val info = LocationTracker.logWriter()
        if (info != null && info.hasArchive(name)) {
            errorView = this.errorView
            visibility = View.VISIBLE
        } else {
            errorView = this.errorView
            visibility = View.GONE
        }

        errorView?.setVisibility(visibility)
        // Listeners are set on the buttons themselves rather than through the builder, so a click
        // does not dismiss the dialog automatically; an invalid name on Save keeps the dialog
        // open, and it closes only when onSaveClicked calls dismiss.
        if (alertDialog != null) {
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setOnClickListener(HostClickListener(this))
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setOnClickListener(DialogActionClickListener(this, alertDialog))
        }
    }

    /**
     * Asks for the soft keyboard to be shown whenever the window gets focus, so the name can be
     * typed right away.
     */
    override fun onStart() {
        dialog?.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        super.onStart()
    }

    companion object {
        // matches any name that contains a semicolon
        private val semicolonPattern = Regex(String.format(".*[%s].*", ";"))

        /**
         * Checks run in order: illegal characters first, then a duplicate archive name, and only a
         * name that passes both is applied. For example, "run;2" fails the first check and the
         * dialog stays open showing the illegal-characters message.
         */
        @JvmStatic
        fun onSaveClicked(fileNameDialog: FileNameDialog, dialog: AlertDialog) {
            val name = fileNameDialog.nameField?.getText().toString()

            // matches needs the whole string to match, which the leading and trailing .* in
            // semicolonPattern provide.
            if (!FileNameUtils.isValidFileName(name) || name.matches(semicolonPattern)) {
                val error = fileNameDialog.getResources()?.getString(
                        R.string.dialog_datafile_name_illegal_chars_error,
                        name
                )
                fileNameDialog.errorView?.text = error
                fileNameDialog.errorView?.visibility = View.VISIBLE
                return
            }

            val info = LocationTracker.logWriter()
            if (info != null && info.hasArchive(name)) {
                fileNameDialog.errorView?.setText(R.string.dialog_datafile_name_duplicate_error)
                fileNameDialog.errorView?.visibility = View.VISIBLE
            } else {
                fileNameDialog.errorView?.visibility = View.GONE
                // Keeping the default name sets the override to null instead of storing the
                // default as an override.
                if (name != fileNameDialog.defaultName) {
                    LocationTracker.logWriter()?.fileNameOverride = name
                } else {
                    LocationTracker.logWriter()?.fileNameOverride = null
                }
                LocationTracker.finishRecording()
                // Set before dismiss so that onDestroy sees true and does not call finishRecording
                // a second time.
                fileNameDialog.saved = true
                dialog.dismiss()
            }
        }

        /**
         * Shows a delete confirmation with OK and Cancel under the
         * CONFIRM_DELETE_SENSOR_DATA_DIALOG_TAG tag.
         */
        @JvmStatic
        fun showConfirmDeleteDialog(fileNameDialog: FileNameDialog) {
            val newInstance: MessageDialogFragment2 = MessageDialogFragment2.newInstanceWithResId(
                    R.string.delete_sensor_data_message,
                    R.string.dialog_ok,
                    R.string.cancel,
                    null
            )
            val activity = fileNameDialog.getActivity()

            // Nothing is shown when the fragment is no longer attached to an activity.
            if (activity != null) {
                with(activity) {
                    newInstance.show(
                            getFragmentManager(),
                            DialogTags.CONFIRM_DELETE_SENSOR_DATA_DIALOG_TAG.toString()
                    )
                }
            }
        }
    }

}
