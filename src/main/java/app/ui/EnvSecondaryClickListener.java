/*
 * Dialog button handler that forwards every click, whatever the button index, to
 * ActionDialog.performSecondaryAction for the dialog it was given.
 */
package app.ui;

import android.content.DialogInterface;

public final class EnvSecondaryClickListener implements DialogInterface.OnClickListener {
    private ActionDialog target;

    public EnvSecondaryClickListener(ActionDialog dialog) {
        this.target = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ActionDialog.performSecondaryAction(this.target);
    }
}
