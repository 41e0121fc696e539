package app.ui;

import java.util.Map;

/**
 * A map whose values are unique as well as its keys, so it can be looked up both ways.
 */
public interface BiMap<K, V> extends Map<K, V> {

    /**
     * The same mappings seen from value to key. Changes to either view show in the other.
     */
    BiMap<V, K> inverse();
}
