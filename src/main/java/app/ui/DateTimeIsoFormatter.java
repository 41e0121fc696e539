package app.ui;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/**
 * Writes instants as ISO-8601 UTC text with milliseconds ("2024-03-05T15:07:09.000Z") and reads
 * ISO-8601 date-times with any offset.
 */
public final class DateTimeIsoFormatter {

    private static final DateTimeFormatter WRITER =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    public String format(InstantDateTime instant) {
        return WRITER.format(Instant.ofEpochMilli(instant.getMillis()));
    }

    /**
     * @throws IllegalArgumentException when the text is not an ISO-8601 date-time with an offset
     */
    public ParsedInstant parse(String text) {
        try {
            return new ParsedInstant(OffsetDateTime.parse(text).toInstant().toEpochMilli());
        } catch (DateTimeParseException | NullPointerException e) {
            throw new IllegalArgumentException("Not an ISO-8601 date-time: " + text, e);
        }
    }
}
