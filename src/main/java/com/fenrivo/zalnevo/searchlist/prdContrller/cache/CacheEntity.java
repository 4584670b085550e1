/*
 * Soft reference that also carries its cache key, so a wrapper taken from the reference queue
 * tells the owner which map entry to drop.
 */
package com.fenrivo.zalnevo.searchlist.prdContrller.cache;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;

public class CacheEntity<T> extends SoftReference<T> {

    public String key;

   public CacheEntity(String key, T r , ReferenceQueue<T> q) {
        super(r,q);
        this.key = key;
    }

   @Override
    public T get() {
        return super.get();
    }
}
