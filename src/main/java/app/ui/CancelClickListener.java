/*
 * Negative-button handler for the unsaved-file dialog: it clears the pending-dialog flag and drops
 * the pending file, so nothing is opened.
 */
package app.ui;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    private UnsavedFileDialogFragment dialogFragment;

    public CancelClickListener(UnsavedFileDialogFragment unsavedFileDialogFragment) {
        this.dialogFragment = unsavedFileDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        RecentFiles.getInstance().pendingUnsavedDialog = false;
        RecentFiles.setPendingFile((FileEntry) null);
    }
}
