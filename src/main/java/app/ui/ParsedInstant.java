package app.ui;

/**
 * A point in time read from ISO-8601 text.
 */
public final class ParsedInstant {

    private final long millis;

    public ParsedInstant(long millis) {
        this.millis = millis;
    }

    public long getMillis() {
        return millis;
    }
}
