package com.fenrivo.zalnevo.entity.eventbus;

import java.io.Serializable;

/**
 * A key and its value (e.g. an id and its name), passed on the bus and in arguments.
 */
public class KeyValue<K, V> implements Serializable {

    private K key;
    private V value;

    public KeyValue() {
    }

    public KeyValue(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public K getKey() {
        return key;
    }

    public void setKey(K key) {
        this.key = key;
    }

    public V getValue() {
        return value;
    }

    public void setValue(V value) {
        this.value = value;
    }
}
