/*
 * Converts file metadata objects to and from JSON by reflection over the instance fields of
 * FileInfoDO, with the two timestamp fields handled apart. A static initializer collects the
 * fields once and builds the text formatter for the older timestamp form, and every call shares
 * them. Serializing writes each generic field under its own name. It then writes each timestamp
 * both as the context renders a Date and as a UTC ISO string under a parallel "Utc" key.
 * Deserializing fills the generic fields, then takes each timestamp from its "Utc" key when
 * present and otherwise parses the plain key as local time.
 */
package app.ui;

import com.google.gson.Gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import com.mathworks.matlabserver.internalservices.file.FileInfoDO;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.SignStyle;
import java.time.temporal.ChronoField;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public final class FileInfoAdapter implements JsonSerializer<Object>, JsonDeserializer<Object> {
    private static final DateTimeIsoFormatter dateTimeIsoFormatter = DateTimeFormats.INSTANCE.isoFormatter();
    /**
     * Text maps for the formatter, keyed by the numeric ChronoField value: 0 and 1 for AM and PM,
     * 1 to 12 for the months.
     */
    private static final Map<Long, String> amPmNames = new HashMap<>();
    private static final Map<Long, String> monthNames = new HashMap<>();
    private static final DateTimeFormatter dateTimeFormatter;
    /**
     * Starts as every declared field. The static block trims it to the instance fields other than
     * modified and created, which the generic loops in both directions then walk. As a HashSet its
     * iteration order, and so the key order of the serialized output, is not fixed.
     */
    private static final HashSet<Field> fields = new HashSet<>(Arrays.asList(FileInfoDO.class.getDeclaredFields()));
    /**
     * Held apart so the timestamps can be written and read with their extra UTC form instead of
     * the generic reflective copy.
     */
    private static Field modifiedField;
    private static Field createdField;

    static {
        for (Iterator<Field> iterator = fields.iterator(); iterator.hasNext(); ) {
            Field f = iterator.next();
            int modifiers = f.getModifiers();
            // Static fields are dropped so that class-level values are neither serialized nor
            // overwritten on deserialization.
            if (Modifier.isStatic(modifiers)) { // removing all static fields...
                iterator.remove();
                continue;
            }
            // Setting the field accessible...
            f.setAccessible(true);
            // Accessibility is granted before the name checks, so the two timestamp fields kept
            // below can also be read and set through reflection.
            if (f.getName().equals("modified")) {
                modifiedField = f;
                iterator.remove();
            }
            if (f.getName().equals("created")) {
                createdField = f;
                iterator.remove();
            }
        }

        // The maps must be filled before the builder below reads them in appendText.
        amPmNames.put(0L, "AM");
        amPmNames.put(1L, "PM");
        monthNames.put(1L, "Jan");
        monthNames.put(2L, "Feb");
        monthNames.put(3L, "Mar");
        monthNames.put(4L, "Apr");
        monthNames.put(5L, "May");
        monthNames.put(6L, "Jun");
        monthNames.put(7L, "Jul");
        monthNames.put(8L, "Aug");
        monthNames.put(9L, "Sep");
        monthNames.put(10L, "Oct");
        monthNames.put(11L, "Nov");
        monthNames.put(12L, "Dec");

        // Parses, case-insensitively, a three-letter month, a space, a one- or two-digit day, a
        // comma and space, a four-digit year, then a 12-hour clock hour, minutes, seconds and an
        // AM or PM marker. The result is a LocalDateTime with no zone, which the deserializer pins
        // to the system default zone.
        dateTimeFormatter = new DateTimeFormatterBuilder()
                .parseCaseInsensitive()
                .parseLenient()
                .appendText(ChronoField.MONTH_OF_YEAR, monthNames)
                .appendLiteral(' ')
                .appendValue(ChronoField.DAY_OF_MONTH, 1, 2, SignStyle.NOT_NEGATIVE)
                .appendLiteral(", ")
                .appendValue(ChronoField.YEAR, 4)
                .appendLiteral(' ')
                .appendValue(ChronoField.CLOCK_HOUR_OF_AMPM, 2)
                .appendLiteral(':')
                .appendValue(ChronoField.MINUTE_OF_HOUR, 2)
                .appendLiteral(':')
                .appendValue(ChronoField.SECOND_OF_MINUTE, 2)
                .appendLiteral(' ')
                .parseCaseInsensitive()
                .appendText(ChronoField.AMPM_OF_DAY, amPmNames)
                .toFormatter(Locale.ENGLISH);
    }

    @Override
    public final JsonElement serialize(Object src, final Type typeOfSrc, final JsonSerializationContext context) {
        final JsonObject result = new JsonObject();

        // A source that is not a FileInfoDO yields an empty JSON object.
        if (src instanceof FileInfoDO) {
            for (Field f : fields) {
                try {
                    // Each value is serialized with the field's declared type, so any adapter the
                    // context holds for that type applies.
                    final JsonElement value = context.serialize(f.get(src), f.getType());
                    result.add(f.getName(), value == null ? JsonNull.INSTANCE : value);
                } catch (IllegalArgumentException ex) {
                    f.getName();
                } catch (IllegalAccessException ex) {
                    f.getName();
                }
            }

            try {
                // When a timestamp is null, both its plain key and its "Utc" key are written as
                // JSON null, so both keys appear either way.
                final Date modified = (Date) modifiedField.get(src);
                if (modified == null) {
                    result.add("modified", JsonNull.INSTANCE);
                    result.add("modifiedUtc", JsonNull.INSTANCE);
                } else {

                    final JsonElement modifiedVal = context.serialize(modified, modifiedField.getType());
                    result.add("modified", modifiedVal == null ? JsonNull.INSTANCE : modifiedVal);
                    // The "modified" key keeps whatever form the context gives a Date, while
                    // "modifiedUtc" adds the instant in the shared ISO form, which the
                    // deserializer prefers.
                    final InstantDateTime instant = new InstantDateTime(modified);
                    final JsonElement modifiedUtcVal = context.serialize(dateTimeIsoFormatter.format(instant), String.class);
                    result.add("modifiedUtc", modifiedUtcVal == null ? JsonNull.INSTANCE : modifiedUtcVal);
                }

                final Date created = (Date) createdField.get(src);
                if (created == null) {
                    result.add("created", JsonNull.INSTANCE);
                    result.add("createdUtc", JsonNull.INSTANCE);
                } else {
                    final JsonElement createdVal = context.serialize(created, createdField.getType());
                    result.add("created", createdVal == null ? JsonNull.INSTANCE : createdVal);
                    final InstantDateTime instant = new InstantDateTime(created);
                    final JsonElement createdUtcVal = context.serialize(dateTimeIsoFormatter.format(instant), String.class);
                    result.add("createdUtc", createdUtcVal == null ? JsonNull.INSTANCE : createdUtcVal);
                }
            } catch (IllegalArgumentException ex) {
                ex.getMessage();
            } catch (IllegalAccessException ex) {
                ex.getMessage();
            }
        }

        return result;
    }

    @Override
    public final Object deserialize(final JsonElement json, final Type typeOfT,
                                    final JsonDeserializationContext context) {

        final FileInfoDO result = new FileInfoDO();

        if (!(json instanceof JsonObject)) {
            throw new IllegalStateException("Not a JSON Object: " + json);
        }

        final JsonObject jsonObject = (JsonObject) json;

        // A missing key makes the context return null, and null values are skipped, so such fields
        // keep whatever the FileInfoDO constructor gave them.
        for (Field f : fields) {
            final Object value = context.deserialize(jsonObject.get(f.getName()), f.getType());
            if (value != null) {
                try {
                    f.set(result, value);
                } catch (IllegalArgumentException ex) {
                    f.getName();
                } catch (IllegalAccessException ex) {
                    f.getName();
                }
            }
        }

        // The UTC key wins over the plain one: when "modifiedUtc" holds a non-null value,
        // "modified" is not read at all.
        JsonElement utcModified = jsonObject.get("modifiedUtc");
        if (utcModified != null && !(utcModified instanceof JsonNull)) {
            try {
                final String localDateTimeStr = utcModified.getAsString();
                final ParsedInstant parsedInstant = dateTimeIsoFormatter.parse(localDateTimeStr);
                final Date modified = new Date(parsedInstant.getMillis());
                result.setModified(modified);
            } catch (final IllegalArgumentException ex) {
                // A malformed UTC value fails the whole deserialization with a JsonParseException,
                // whereas a parse failure on the plain key below is swallowed and leaves the field
                // unset.
                throw new JsonParseException("Failure on deserializing the file modified timestamp in UTC: " + utcModified.getAsString(), ex);
            }
        } else {
            final JsonElement modified = jsonObject.get("modified");
            if (modified != null && !(modified instanceof JsonNull)) {
                final String localDateTimeStr = modified.getAsString();
                try {
                    // The parsed wall-clock time is read in the JVM's default zone, so the same
                    // text gives different instants on machines set to different zones.
                    result.setModified(Date.from(LocalDateTime.parse(localDateTimeStr, dateTimeFormatter).atZone(ZoneId.systemDefault()).toInstant()));
                } catch (Exception ex) {
                    // an unparseable date leaves the field unset
                }
            }
        }

        // The same precedence applies to "createdUtc" over "created", with the variable reused for
        // the created keys.
        utcModified = jsonObject.get("createdUtc");
        if (utcModified != null && !(utcModified instanceof JsonNull)) {
            try {
                final String localDateTimeStr = utcModified.getAsString();
                final ParsedInstant parsedInstant = dateTimeIsoFormatter.parse(localDateTimeStr);
                final Date created = new Date(parsedInstant.getMillis());
                result.setCreated(created);
            } catch (final IllegalArgumentException ex) {
                throw new JsonParseException("Failure on deserializing the file created timestamp in UTC: " + utcModified.getAsString(), ex);
            }
        } else {
            final JsonElement created = jsonObject.get("created");
            if (created != null && !(created instanceof JsonNull)) {
                final String localDateTimeStr = created.getAsString();
                try {
                    final LocalDateTime zonedDateTime = LocalDateTime.parse(localDateTimeStr, dateTimeFormatter);
                    final Instant instant = zonedDateTime.atZone(ZoneId.systemDefault()).toInstant();
                    result.setCreated(Date.from(instant));
                } catch (Exception ex) {
                    // an unparseable date leaves the field unset
                }
            }
        }

        return result;
    }
}
