/*
 * A single shared holder of one DateTimeIsoFormatter, reached through INSTANCE.
 */
package app.ui;

/**
 * The shared date-time formatters.
 */
public final class DateTimeFormats {

    public static final DateTimeFormats INSTANCE = new DateTimeFormats();

    private final DateTimeIsoFormatter isoFormatter = new DateTimeIsoFormatter();

    /**
     * Private, so INSTANCE stays the only holder.
     */
    private DateTimeFormats() {
    }

    public DateTimeIsoFormatter isoFormatter() {
        return isoFormatter;
    }
}
