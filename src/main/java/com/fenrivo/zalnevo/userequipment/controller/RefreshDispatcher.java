/*
 * A single shared instance keeps the registered listeners and calls each one, in subscription
 * order, on every dispatch. Subscribing the same listener twice has no effect.
 */
package com.fenrivo.zalnevo.userequipment.controller;

import java.util.ArrayList;
import java.util.List;

public class RefreshDispatcher {
    private List<RefreshListener> mList = new ArrayList<>();

    public static RefreshDispatcher inst = new RefreshDispatcher();

    private RefreshDispatcher() {

    }

    public static RefreshDispatcher getInst() {
        return inst;
    }

    public void subscribe(RefreshListener listener) {
        if (mList.contains(listener)) {
            return;
        }
        mList.add(listener);
    }

    public void unSubscribe(RefreshListener listener) {
        mList.remove(listener);
    }

    public void clear() {
        mList.clear();
    }

    public void dispatch() {
        // Listeners must not subscribe or unsubscribe from onRefreshTriggered, because changing
        // the ArrayList during this for-each loop throws ConcurrentModificationException.
        for (RefreshListener listener : mList) {
            listener.onRefreshTriggered();
        }
    }

    public interface RefreshListener {
        void onRefreshTriggered();
    }
}
