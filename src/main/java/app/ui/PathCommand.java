/*
 * Command that changes the session's current directory to the stored path, reporting through the
 * task.
 */
package app.ui;

public class PathCommand implements AppCommand {
    private String path;

    public PathCommand(String path) {
        this.path = path;
    }

    @Override
    public final void execute(MobileSessionManager session, DialogTask task) {
        session.changeDirectory(this.path, task);
    }
}
