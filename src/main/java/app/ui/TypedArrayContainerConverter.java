/*
 * Converts a MessageContainer to and from a JSON object that maps class names to arrays of
 * messages. Serialization groups the container's non-null messages by the name ClassNameMapper
 * gives their runtime class. Deserialization hands the JSON to ArrayMapConverter, which maps each
 * name back to a class and builds a typed array, then adds each array to a new container under its
 * element class. Names round trip only when the mapper's toName and toClass agree.
 */
package app.ui;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TypedArrayContainerConverter implements JsonDeserializer, JsonSerializer {
    private final ClassNameMapper classNameMapper;

    public TypedArrayContainerConverter(ClassNameMapper classNameMapper) {
        this.classNameMapper = classNameMapper;
    }

    @Override
    public final JsonElement serialize(final Object obj, final Type rawType, final JsonSerializationContext ctx) {
        final MessageContainer msgContainer = (MessageContainer) obj;
        final Map<String, Identifiable[]> portableArraysMap = new HashMap<String, Identifiable[]>();
        // Group the items by their class name.
        final Map<String, List<Identifiable>> itemsByClassName = new HashMap<String, List<Identifiable>>();
        // Null messages are skipped, and within a group messages keep the order allMessages
        // returns: messages of classes named X, Y, X put the first and third under X and the
        // second under Y.
        for (final Identifiable item : msgContainer.allMessages()) {
            if (item != null) {
                final String className = classNameMapper.toName(item.getClass());
                final List<Identifiable> existing = itemsByClassName.get(className);
                if (existing != null) {
                    existing.add(item);
                    continue;
                }
                final List<Identifiable> created = new ArrayList<Identifiable>();
                created.add(item);
                itemsByClassName.put(className, created);
            }
        }
        for (final String className : itemsByClassName.keySet()) {
            final List<Identifiable> items = itemsByClassName.get(className);
            // The presized array has element type Identifiable, not the concrete class, so the
            // class is carried only by the map key.
            portableArraysMap.put(className, items.toArray(new Identifiable[items.size()]));
        }
        return ctx.serialize(portableArraysMap, Map.class);
    }

    @Override
    public final Object deserialize(final JsonElement elem, final Type rawType, final JsonDeserializationContext ctx) {
        // ArrayMapConverter ignores its type argument, so each array's type comes from the
        // class-name keys, not from this token.
        final Type mapType = new TypeToken<Map<String, Identifiable>>() {
        }.getType();
        final Map<String, Identifiable[]> arrayContainer = (Map<String, Identifiable[]>) (new ArrayMapConverter(classNameMapper)).deserialize(elem, mapType, ctx);
        final MessageContainer msgContainer = new MessageContainer();
        if (arrayContainer != null) {
            for (final Identifiable[] array : arrayContainer.values()) {
                if (array != null) {
                    final List<Identifiable> arrayAsList = Arrays.asList(array);
                    // getComponentType recovers the concrete class, for example X from X[],
                    // because ArrayMapConverter built each array with Array.newInstance for the
                    // mapped class.
                    msgContainer.addAll(array.getClass().getComponentType(), arrayAsList);
                }
            }
        }
        return msgContainer;
    }
}
