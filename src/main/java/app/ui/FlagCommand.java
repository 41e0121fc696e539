package app.ui;

/**
 * Sets a named flag through the session and reports progress to task.
 */
public class FlagCommand implements AppCommand {
    public String flagName;
    public boolean enabled;

    public FlagCommand(String flagName, boolean enabled) {
        this.flagName = flagName;
        this.enabled = enabled;
    }

    @Override
    public final void execute(MobileSessionManager session, DialogTask task) {
        session.setFlag(this.flagName, task);
    }
}
