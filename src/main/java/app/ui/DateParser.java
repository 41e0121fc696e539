package app.ui;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Parses a date with the first of several patterns that reads the whole text.
 */
public final class DateParser {

    private DateParser() {
    }

    /**
     * Tries each pattern in turn, leniency off; throws ParseException when none reads the whole
     * text, or when the text is null.
     */
    public static Date parse(String text, String[] patterns) throws ParseException {
        if (text == null || patterns == null) {
            throw new ParseException("Date and patterns must not be null", 0);
        }
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = format.parse(text, position);
            if (date != null && position.getIndex() == text.length()) {
                return date;
            }
        }
        throw new ParseException("Unable to parse the date: " + text, -1);
    }
}
