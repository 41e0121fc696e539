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
        SessionFile sessionFile = dialogFragment;
        // A pending FileEntry means a file is to be opened. Otherwise pendingLocation and
        // pendingFileName feed a file operation.
        if (RecentFiles.getPendingHolder().getConsumable().value != null) {
            FigureProvider.getInstance().setCurrentHandle(0L);
            FileEntry fileEntry = (FileEntry) RecentFiles.getPendingHolder().getConsumable().value;
            // Cleared before the path check, so an invalid entry is not offered again.
            RecentFiles.setPendingFile((FileEntry) null);
            // Invalid path: the entry is removed from recents, the list is saved, and no task
            // runs.
            if (!FileNameUtils.isValidPath(fileEntry.path, fileEntry.fileName)) {
                RecentFiles.removeRecentFile(fileEntry);
                RecentFiles.saveRecentFiles();
                return;
            }
            if (sessionFile.getActivity() instanceof MatlabActivity) {
                // saveInProgress is set only when the host is a MatlabActivity.
                RecentFiles.getInstance().saveInProgress = true;
                ((MatlabActivity) sessionFile.getActivity()).prepareFileOpen();
            }
            MobileSessionManager instance = MobileSessionManager.getInstance(sessionFile.getActivity());
            FileOpenTask fileOpenTask = new FileOpenTask(instance, fileEntry.location, fileEntry.fileName, fileEntry.source, fileEntry.fileType, sessionFile.getResources().getString(2132017431));
            // The session is reset first; the open task is handed to the reset task to run after
            // it.
            instance.runTask(new SessionResetTask(instance, sessionFile.getActivity().getString(2132017431), fileOpenTask));
        } else {
            MobileSessionManager instance2 = MobileSessionManager.getInstance(sessionFile.getActivity());
            String str = RecentFiles.getInstance().pendingLocation;
            String str2 = RecentFiles.getInstance().pendingFileName;
            String string = sessionFile.getActivity().getString(2132017615);
            FileOperationTask fileOperationTask = new FileOperationTask(instance2, string, new IndexedCommand(str, str2));
            // Same pattern: reset first, then the file operation.
            instance2.runTask(new SessionResetTask(instance2, sessionFile.getActivity().getString(2132017615), fileOperationTask));
        }
    }
}
