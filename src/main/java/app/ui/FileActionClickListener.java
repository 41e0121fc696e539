/*
 * Handles the accepted delete confirmation. It builds the current folder's path from RecentFiles
 * and picks a progress message by entry type. It then wraps a FileEntryCommand for that path, name
 * and type in a FileOperationTask, which becomes the session manager's current task and is
 * registered and started.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.res.Resources;

public final class FileActionClickListener implements DialogInterface.OnClickListener {

    private ConfirmFileDialog fragment;

    private String fileName;
    private EntryType mode;

    public final void onClick(final DialogInterface dialog, int which) {
        final ConfirmFileDialog f = fragment;

        final String fileName = this.fileName;
        final EntryType mode = this.mode;

        // The session manager is looked up through the dialog fragment's activity, so the fragment
        // must still be attached when the button is clicked.
        MobileSessionManager sessionManager = MobileSessionManager.getInstance(f.getActivity());

        FileEntry entry  = RecentFiles.getCurrent();
        // The current folder's location and name are joined with no separator added, e.g.
        // "/root/" + "docs" gives "/root/docs".
        StringBuilder fileLocation = new StringBuilder();
        fileLocation.append(entry.location);
        fileLocation.append(entry.name);

        final String filePath = fileLocation.toString();

        Resources resources = sessionManager.context.getResources();
        // FILE selects the file-deletion message; every other entry type gets the folder message.
        final String msg = (mode == EntryType.FILE)? resources.getString(R.string.message_deleting_file)
                : resources.getString(R.string.message_deleting_folder);

        sessionManager.currentTask = new FileOperationTask(sessionManager, msg,
                new FileEntryCommand(filePath, fileName, mode));

        // The task is registered with the session manager before start is called on it.
        sessionManager.register(sessionManager.currentTask);
        sessionManager.currentTask.start();
    }

    public FileActionClickListener(ConfirmFileDialog fragment, String fileName, EntryType mode) {
        this.fragment = fragment;

        this.fileName = fileName;
        this.mode = mode;
    }
}
