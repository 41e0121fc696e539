/*
 * Command that passes its stored key and value, with the task, to the session's setPair.
 */
package app.ui;

public final class PairCommand implements AppCommand {
    private String key;
    public String value;

    public PairCommand(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final void execute(MobileSessionManager session, DialogTask task) {
        session.setPair(this.key, this.value, task);
    }
}
