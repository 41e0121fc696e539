package app.ui;

/**
 * Opens the file name in location through the session; line and column, -1 when unset, are where
 * the editor places the cursor once the file is open.
 */
public class IndexedCommand implements AppCommand {
    public String location;
    public String name;
    public int line;
    public int column;

    // -1 leaves both indices unset
    public IndexedCommand(String location, String name) {
        this(location, name, -1, -1);
    }

    public IndexedCommand(String location, String name, int line, int column) {
        this.location = location;
        this.name = name;
        this.line = line;
        this.column = column;
    }

    @Override
    public final void execute(MobileSessionManager session, DialogTask task) {
        session.openFile(this.location, this.name, task);
    }
}
