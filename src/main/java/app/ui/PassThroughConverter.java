package app.ui;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;

/**
 * This handles serialization of any object to JSON. This is done by passing the responsibility to the
 * serializer registered for the object's runtime class.
 */
public final class PassThroughConverter implements JsonDeserializer2 {

    @Override
    public JsonElement serialize(final Object src, final Type typeOfSrc, final JsonSerializationContext context) {
        // Dispatches on the runtime class so that the adapter for the actual subtype is used; src
        // must not be null.
        return context.serialize(src, src.getClass());
    }

}
