/*
 * Command that asks the session to select the range from start to end within the named item. The
 * bounds are passed as given, with no check of order or sign.
 */
package app.ui;

public class SubrangeCommand implements AppCommand {
    private String name;
    private int start;
    private int end;

    public SubrangeCommand(String name, int start, int end) {
        this.name = name;
        this.start = start;
        this.end = end;
    }

    @Override
    public final void execute(MobileSessionManager session, DialogTask task) {
        session.selectSubrange(this.name, this.start, this.end, task);
    }
}
