/*
 * Gson deserializer that turns a JSON object keyed by class names into a map from each name to an
 * array of instances of that class. Each key is resolved through the ClassNameMapper, and its
 * value is deserialized by the context as an array of the resolved class. The requested type
 * argument is never consulted.
 */
package app.ui;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public final class ArrayMapConverter implements JsonDeserializer {

    private final ClassNameMapper classNameMapper;

    public ArrayMapConverter(ClassNameMapper classNameMapper) {
        this.classNameMapper = classNameMapper;
    }

    @Override
    public final Object deserialize(final JsonElement elem, final Type rawType, final JsonDeserializationContext ctx) {
        final Map<String, Identifiable[]> ctr= new HashMap<String, Identifiable[]>();

        if (elem instanceof JsonObject) {
            final JsonObject jo = (JsonObject) elem;
            for (final Map.Entry<String, JsonElement> entry : jo.entrySet()) {
                final String className = entry.getKey();
                final JsonElement arrayElement = entry.getValue();
                final Class<?> clazz = classNameMapper.toClass(className);
                // Keys the mapper cannot resolve are dropped, so the map can hold fewer entries
                // than the JSON object.
                if (clazz != null) {
                    // The array class, such as X[] for class X, makes the context build a typed
                    // array; the cast fails unless X implements Identifiable.
                    final Identifiable[] instanceArray = (Identifiable[])ctx.deserialize(arrayElement, Array.newInstance(clazz, 0).getClass());

                    ctr.put(className, instanceArray);
                }
            }
        } else {
            throw new IllegalStateException("Not a JSON Object: " + elem);
        }
        return ctr;
    }
}
