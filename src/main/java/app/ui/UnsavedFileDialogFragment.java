/*
 * Dialog shown when another file is to be opened while the open one has unsaved edits. It offers a
 * save button and a negative button. Building it sets the pending-dialog flag in RecentFiles, and
 * each button's handler clears it. The message and the negative label depend on whether the
 * pending holder has a consumable. showUnsavedDialog adds at most one such dialog, found by tag,
 * and none while a FileCommand task is running.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

public class UnsavedFileDialogFragment extends BaseDialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        RecentFiles.getInstance().pendingUnsavedDialog = true;
        super.onCreateDialog(bundle);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        int i;
        int i2;
        // The message and the negative label are chosen together from this null test.
        if (RecentFiles.getPendingHolder().getConsumable() == null) {
            i = 2132017754;
            i2 = 2132017421;
        } else {
            i = 2132017753;
            i2 = 2132017236;
        }
        builder.setMessage(getResources().getString(i));
        builder.setPositiveButton(2132017322, new SaveClickListener(this));
        builder.setNegativeButton(i2, new CancelClickListener(this));
        return builder.create();
    }

    public static void showUnsavedDialog(FragmentManager fragmentManager) {
        // A fragment already under this tag means one is showing or queued, so no second one is
        // added.
        if (fragmentManager.findFragmentByTag(DialogTags.OPEN_FILE_WITH_UNSAVED_FILE_DIALOG_TAG.toString()) == null) {
            UnsavedFileDialogFragment unsavedFileDialogFragment = new UnsavedFileDialogFragment();
            if (!MobileSessionManager.getInstance(com.mathworks.matlabmobile.MatlabApplication.getAppContext()).isRunning(FileCommand.class)) {
                // Not cancelable, so the dialog closes only through one of its two buttons, each
                // of which clears the pending flag.
                unsavedFileDialogFragment.setCancelable(false);
                unsavedFileDialogFragment.setArguments(new Bundle());
                unsavedFileDialogFragment.show(fragmentManager, DialogTags.OPEN_FILE_WITH_UNSAVED_FILE_DIALOG_TAG.toString());
            }
        }
    }
}
