package app.ui;

/**
 * Lists the folder at path through the session; separator is the one the path uses.
 */
public final class RenameCommand implements AppCommand {
    public String path;
    public String separator;

    public RenameCommand(String path, String separator) {
        this.path = path;
        this.separator = separator;
    }

    @Override
    public final void execute(MobileSessionManager session, DialogTask task) {
        session.listFiles(this.path, task);
    }
}
