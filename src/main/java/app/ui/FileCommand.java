package app.ui;

import com.mathworks.matlabmobile.database.File;

/**
 * Opens a stored File record through the session and reports to task.
 */
public class FileCommand implements AppCommand {
    public File file;

    public FileCommand(File file) {
        this.file = file;
    }

    @Override
    public final void execute(MobileSessionManager session, DialogTask task) {
        session.openFile(this.file, task);
    }
}
