package app.ui;

import java.util.Date;

/**
 * A point in time to be written as ISO-8601 text in UTC.
 */
public final class InstantDateTime {

    private final long millis;

    public InstantDateTime(Date date) {
        this.millis = date.getTime();
    }

    public long getMillis() {
        return millis;
    }
}
