package app.ui;

import com.google.gson.JsonSerializer;

/**
 * A message adapter that writes its type. Adapters that also read it implement JsonDeserializer
 * as well; the others leave reading to the converter's field-by-field default.
 */
public interface JsonDeserializer2 extends JsonSerializer<Object> {
}
