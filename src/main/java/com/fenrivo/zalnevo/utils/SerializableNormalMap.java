package com.fenrivo.zalnevo.utils;

import java.io.Serializable;
import java.util.Map;

/**
 * Carries a map in a Bundle as one Serializable (its values must be serializable too).
 */
public class SerializableNormalMap<K, V> implements Serializable {

    private final Map<K, V> map;

    public SerializableNormalMap(Map<K, V> map) {
        this.map = map;
    }

    public Map<K, V> getMap() {
        return map;
    }
}
