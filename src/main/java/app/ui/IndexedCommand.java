package app.ui;

/**
 * Assigns value to key; startIndex and endIndex are stored, but assignIndexed receives only key
 * and value.
 */
public class IndexedCommand implements AppCommand {
    public String key;
    public String value;
    public int startIndex;
    public int endIndex;

    // -1 leaves both indices unset
    public IndexedCommand(String key, String value) {
        this(key, value, -1, -1);
    }

    public IndexedCommand(String key, String value, int startIndex, int endIndex) {
        this.key = key;
        this.value = value;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public final void execute(MobileSessionManager session, DialogTask task) {
        session.assignIndexed(this.key, this.value, task);
    }
}
