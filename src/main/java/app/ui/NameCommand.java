/*
 * Command that asks the session to select by the stored name, reporting through the given task.
 */
package app.ui;

public final class NameCommand implements AppCommand {
    private String name;

    public NameCommand(String name) {
        this.name = name;
    }

    @Override
    public final void execute(MobileSessionManager session, DialogTask task) {
        session.selectByName(this.name, task);
    }
}
