/*
 * Dialog fragment that inflates one of two layouts, picked by an int argument, and runs a shared
 * pending task when the dialog is cancelled or its permission button is clicked. Callers put the
 * task in the static dialogTask before showing the dialog. runDialogTask hands it to the session
 * manager and then clears it, so a later cancel or click runs nothing.
 */
package app.ui;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseDialogFragment2 extends DialogFragment implements View.OnClickListener {
    public static DialogTask dialogTask = null;
    public static String messageNeededKey = "messageNeeded";

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        runDialogTask();
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed on any click; only the permission button also runs the task.
        getDialog().dismiss();
        if (view.getId() == R.id.permissionDialogButton) {
            runDialogTask();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        return new Dialog(getActivity(), 2132083006);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view;
        // A value of 2 picks the first layout; any other value, including a missing key (getInt
        // gives 0), picks the second.
        if (getArguments().getInt(messageNeededKey) == 2) {
            view = layoutInflater.inflate(2131624116, viewGroup, false);
        } else {
            view = layoutInflater.inflate(2131624115, viewGroup, false);
        }
        view.findViewById(R.id.permissionDialogButton).setOnClickListener(this);
        return view;
    }

    protected void runDialogTask() {
        if (dialogTask != null) {
            MobileSessionManager.getInstance(getActivity()).runTask(dialogTask);
        }
        dialogTask = null;
    }
}
