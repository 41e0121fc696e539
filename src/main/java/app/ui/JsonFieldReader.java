package app.ui;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * This is a collection of functions to read fields off of JSON object.
 */
public final class JsonFieldReader {

    /**
     * Return the UUID value off of the given JSON Object.
     */
    public static String readUuid(final JsonObject jsonObject) {
        // A missing "uuid" key gives null from the map lookup, so the null check below covers it.
        final JsonElement uuidObject = jsonObject.get("uuid");
        // An absent key and an explicit JSON null both return null; any other element is read as a
        // string.
        return uuidObject == null ? null : (uuidObject instanceof JsonNull) ? null : uuidObject.getAsString();
    }

    /**
     * Return the string map field off of the given JSON Object. The given JsonObject must
     * have a key off of the given name whose value is an object. Returns null if the given JSON Object is null.
     */
    public static Map<String, String> readStringMap(final JsonObject jsonObject, final String name) {
        // The anonymous subclass keeps the full Map<String, String> type at runtime, so the
        // converter builds string keys and values.
        return readMap(jsonObject, name, new TypeToken<Map<String, String>>() {
        }.getType());
    }

    /**
     * Return the map field of a given type off of the given JSON Object. The given JsonObject must
     * have a key off of the given name whose value is an object. Returns null if the given JSON Object is null.
     */
    private static <K, V> Map<K, V> readMap(final JsonObject jsonObject, final String name, final Type type) {
        Map<K, V> map = null;
        if (jsonObject != null) {
            final JsonElement field = jsonObject.get(name);
            // A missing key is not a JsonObject, so it throws here instead of returning null.
            if (!(field instanceof JsonObject)) {
                throw new IllegalStateException("Not a JSON Object: " + field);
            }
            final JsonObject fieldObject = (JsonObject) field;
            final Gson converter = new Gson();
            map = field == null ? null : converter.fromJson(new JsonTreeReader(fieldObject), type);
        }
        return map;
    }

}
