package com.fenrivo.zalnevo;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory cache of the service model of each service manager, keyed by the manager's user id
 * as text, so chat screens can badge managers without asking the server again.
 */
public class TargetCache {

    private static final TargetCache sInst = new TargetCache();

    private final Map<String, String> mItems = new HashMap<>();

    public static TargetCache getInst() {
        return sInst;
    }

    public synchronized void setItem(String key, String value) {
        mItems.put(key, value);
    }

    public synchronized String getValue(String key) {
        return mItems.get(key);
    }

    public synchronized boolean hasKey(String key) {
        return mItems.containsKey(key);
    }
}
