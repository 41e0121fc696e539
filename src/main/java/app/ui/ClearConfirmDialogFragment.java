/*
 * Asks the user to confirm clearing and, on confirmation, stops location tracking and closes the
 * app's activities. The positive button stops the shared LocationTracker and then finishes the
 * activity; the negative button only cancels the dialog.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public final class ClearConfirmDialogFragment extends DialogFragment {

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.confirm_clear_message);
        builder.setPositiveButton(R.string.confirm_clear_positive,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Tracking is stopped first so it does not outlive the activities closed
                        // on the next line.
                        LocationTracker.instance.stop();
                        // Closes this activity and those below it in the task with the same
                        // affinity.
                        getActivity().finishAffinity();
                    }
                });
        builder.setNegativeButton(R.string.confirm_clear_negative,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Canceling leaves the app untouched.
                        dialog.cancel();
                    }
                });

        return builder.create();
    }
}
