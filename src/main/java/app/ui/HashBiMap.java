/*
 * The public constructor creates a second view over the same two maps with forward and backward
 * swapped, and the two views are each other's inverse. An edit through either view therefore
 * updates both directions. put, remove and clear keep the maps mirrored, while get reads forward
 * alone.
 */
package app.ui;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A BiMap kept as two hash maps. Putting a value that is already mapped from another key removes
 * that older mapping, so values stay unique.
 */
public final class HashBiMap<K, V> extends AbstractMap<K, V> implements BiMap<K, V> {

    private final Map<K, V> forward;
    private final Map<V, K> backward;
    private final HashBiMap<V, K> inverse;

    public HashBiMap() {
        forward = new HashMap<>();
        backward = new HashMap<>();
        inverse = new HashBiMap<>(backward, forward, this);
    }

    private HashBiMap(Map<K, V> forward, Map<V, K> backward, HashBiMap<V, K> inverse) {
        this.forward = forward;
        this.backward = backward;
        this.inverse = inverse;
    }

    @Override
    public V put(K key, V value) {
        // Example: with a→1, put(b, 1) first drops a, leaving b→1 and 1→b.
        if (backward.containsKey(value) && !java.util.Objects.equals(backward.get(value), key)) {
            forward.remove(backward.remove(value));
        }
        V old = forward.put(key, value);
        // The key's former value must no longer point back to this key.
        if (old != null) {
            backward.remove(old);
        }
        backward.put(value, key);
        return old;
    }

    @Override
    public V get(Object key) {
        return forward.get(key);
    }

    @Override
    public V remove(Object key) {
        V old = forward.remove(key);
        if (old != null) {
            backward.remove(old);
        }
        return old;
    }

    @Override
    public void clear() {
        forward.clear();
        backward.clear();
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        // The view is read-only, so no entry can change forward without backward.
        return java.util.Collections.unmodifiableMap(forward).entrySet();
    }

    @Override
    public BiMap<V, K> inverse() {
        return inverse;
    }
}
