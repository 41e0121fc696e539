/*
 * Dialog button handler that forwards every click, whatever the button index, to
 * ActionDialog.performAction for the dialog it was given.
 */
package app.ui;

import android.content.DialogInterface;

public final class EnvActionClickListener implements DialogInterface.OnClickListener {
    private ActionDialog target;

    public EnvActionClickListener(ActionDialog dialog) {
        this.target = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ActionDialog.performAction(this.target);
    }
}
