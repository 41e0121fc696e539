/*
 * A single action run against the session manager, reporting its progress through the given dialog
 * task.
 */
package app.ui;

public interface AppCommand {
    void execute(MobileSessionManager session, DialogTask task);
}
