package app.ui;

/**
 * Renames oldName to newName through the session; both names stay publicly mutable.
 */
public final class RenameCommand implements AppCommand {
    public String oldName;
    public String newName;

    public RenameCommand(String oldName, String newName) {
        this.oldName = oldName;
        this.newName = newName;
    }

    @Override
    public final void execute(MobileSessionManager session, DialogTask task) {
        session.rename(this.oldName, this.newName, task);
    }
}
