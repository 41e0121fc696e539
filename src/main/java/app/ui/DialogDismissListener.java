/*
 * Dialog click listener that passes the clicked dialog to RangeInputDialog.cancelDialog, whichever
 * button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        RangeInputDialog.cancelDialog(dialogInterface);
    }
}
