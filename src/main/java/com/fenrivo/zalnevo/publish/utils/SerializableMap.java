/*
 * Wraps a LinkedHashMap so an insertion-ordered map can travel where a Serializable is required;
 * the map is held by reference, and the no-argument constructor leaves it null.
 */
package com.fenrivo.zalnevo.publish.utils;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * 可序列化的Map包装类
 */

public class SerializableMap<T, W> implements Serializable{
    private static final long serialVersionUID = 5291564249351864747L;
    private LinkedHashMap<T,W> map;

    public SerializableMap(){
    }

    public SerializableMap(LinkedHashMap<T,W> map) {
        this.map = map;
    }

    public LinkedHashMap<T,W> getMap() {
        return map;
    }

    public void setMap(LinkedHashMap<T,W> map) {
        this.map = map;
    }
}
