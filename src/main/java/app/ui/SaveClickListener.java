package app.ui;

import android.content.DialogInterface;

import com.mathworks.matlabmobile.MatlabActivity;

public final class SaveClickListener implements DialogInterface.OnClickListener {
    private UnsavedFileDialogFragment dialogFragment;

    public SaveClickListener(UnsavedFileDialogFragment unsavedFileDialogFragment) {
        this.dialogFragment = unsavedFileDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        UnsavedFileDialogFragment sessionFile = dialogFragment;
        RecentFiles.getInstance().pendingUnsavedDialog = false;
        // The open file's edits are saved first (MatlabActivity.prepareFileOpen), then the
        // pending file opens.
        if (sessionFile.getActivity() instanceof MatlabActivity) {
            // saveInProgress is set only when the host is a MatlabActivity.
            RecentFiles.getInstance().saveInProgress = true;
            ((MatlabActivity) sessionFile.getActivity()).prepareFileOpen();
        }
        // A pending FileEntry (a file sent by another app, its text in hand) opens in the editor.
        // Otherwise pendingLocation and pendingFileName name the drive file to open.
        if (RecentFiles.getPendingHolder().getConsumable().value != null) {
            FileEntry fileEntry = RecentFiles.getPendingHolder().getConsumable().value;
            // Cleared before the path check, so an invalid entry is not offered again.
            RecentFiles.setPendingFile((FileEntry) null);
            // Invalid path: the entry is removed from recents, the list is saved, and nothing
            // opens.
            if (!FileNameUtils.isValidPath(fileEntry.location, fileEntry.name)) {
                RecentFiles.removeRecentFile(fileEntry.name, fileEntry.location);
                RecentFiles.saveState();
                return;
            }
            if (sessionFile.getActivity() instanceof MatlabActivity) {
                ((MatlabActivity) sessionFile.getActivity()).openEntry(fileEntry);
            }
        } else {
            MobileSessionManager instance2 = MobileSessionManager.getInstance(sessionFile.getActivity());
            String str = RecentFiles.getInstance().pendingLocation;
            String str2 = RecentFiles.getInstance().pendingFileName;
            String string = sessionFile.getActivity().getString(2132017615);
            instance2.runTask(new FileOperationTask(instance2, string, new IndexedCommand(str, str2)));
        }
    }
}
