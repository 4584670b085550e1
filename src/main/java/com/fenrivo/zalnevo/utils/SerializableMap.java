/*
 * Holds a LinkedHashMap behind Serializable so an insertion-ordered map can be passed where a
 * Serializable is required. Serializing works only if the keys and values are serializable, and
 * the map is null after the no-argument constructor.
 */
package com.fenrivo.zalnevo.utils;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class SerializableMap<T, W> implements Serializable {

    private LinkedHashMap<T, W> map;

    public SerializableMap() {
    }

    public SerializableMap(LinkedHashMap<T, W> map) {
        this.map = map;
    }

    public LinkedHashMap<T, W> getMap() {
        return map;
    }

    public void setMap(LinkedHashMap<T, W> map) {
        this.map = map;
    }
}
