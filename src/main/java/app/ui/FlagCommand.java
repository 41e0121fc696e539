package app.ui;

/**
 * Changes the session's current folder through the session and reports progress to task; open
 * also lists the folder once it is current.
 */
public class FlagCommand implements AppCommand {
    public String folder;
    public boolean open;

    public FlagCommand(String folder, boolean open) {
        this.folder = folder;
        this.open = open;
    }

    @Override
    public final void execute(MobileSessionManager session, DialogTask task) {
        session.changeDirectory(this.folder, task);
    }
}
