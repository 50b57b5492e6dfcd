/*
 * Returns a new mutable HashMap, so callers can add further parameters to it.
 */
package common.util;

import java.util.HashMap;

/**
 * Small map helpers for request parameters.
 */
public class MapUtils {

    /** A map holding the one entry given. */
    public static <K, V> HashMap<K, V> of(K key, V value) {
        HashMap<K, V> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
