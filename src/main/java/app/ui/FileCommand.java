package app.ui;

import com.mathworks.matlabmobile.database.File;

/**
 * Saves a stored File record (content kept offline) to the drive through the session and reports
 * to task.
 */
public class FileCommand implements AppCommand {
    public File file;

    public FileCommand(File file) {
        this.file = file;
    }

    @Override
    public final void execute(MobileSessionManager session, DialogTask task) {
        session.updateFile(this.file, task);
    }
}
