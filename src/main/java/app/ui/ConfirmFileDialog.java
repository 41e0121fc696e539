/*
 * Asks the user to confirm deleting a named online file or folder. newInstance packs the name and
 * entry type into the fragment's arguments, and onCreateDialog reads them back to build the
 * message. Cancel gets a listener that does nothing, and Delete gets a FileActionClickListener
 * that starts the deletion.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public final class ConfirmFileDialog extends DialogFragment {

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        final EntryType mode = (EntryType) getArguments().getSerializable("MODE");
        // The name is empty when the fragment has no arguments.
        final String fileName = (getArguments() == null)? "" : getArguments().getString("FNAME");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getResources().getString(R.string.confirm_delete_online_file, fileName));
        builder.setNegativeButton(R.string.label_cancel, new NoOpClickListener());
        builder.setPositiveButton(R.string.delete, new FileActionClickListener(this, fileName, mode));
        return builder.create();
    }

    @Override
    public final void onStart() {
        // The dialog is shown and its buttons exist only once super.onStart has run, so touch
        // filtering on the obscured buttons is set afterwards.
        super.onStart();
        ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).setFilterTouchesWhenObscured(true);
        ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).setFilterTouchesWhenObscured(true);
    }

    /**
     * The keys "FNAME" and "MODE" must match the ones onCreateDialog reads.
     */
    public static ConfirmFileDialog newInstance(String FILE_NAME, EntryType FILE_TYPE) {
        ConfirmFileDialog confirmDialog = new ConfirmFileDialog();

        Bundle args = new Bundle();
        args.putString("FNAME", FILE_NAME);
        args.putSerializable("MODE", FILE_TYPE);
        confirmDialog.setArguments(args);
        return confirmDialog;
    }

}
