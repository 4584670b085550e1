/*
 * Keeps one lazily created instance holding a map from string keys to soft-referenced values that
 * share a single reference queue. Each store first drains the queue and removes the keys of
 * wrappers whose values the collector has cleared, then puts the new wrapper. Lookups return the
 * value, or null when the key is absent.
 */
package com.fenrivo.zalnevo.searchlist.prdContrller.cache;

import fenrivo.sdk.loghandler.Log;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;

public class FenrivoCache {

    private static FenrivoCache mCache ;
    private ReferenceQueue queue;
    private String TAG = "Cache";
    private HashMap<String , CacheEntity> hashMapRefs;

    private FenrivoCache() {
        queue = new ReferenceQueue();
        hashMapRefs = new HashMap<String , CacheEntity>();
    }

    public static FenrivoCache getInstance() {
        if (mCache == null) {
            mCache = new FenrivoCache();
        }
        return mCache;
    }

    public void cacheEntity( String key , Object entity ) {
        cleanCache();
        CacheEntity cacheEntity = new CacheEntity(key, entity , queue );
        hashMapRefs.put( key , cacheEntity );
    }

    /**
     * A present key can still yield null, because get returns null once the collector has cleared
     * the soft reference.
     */
    public  Object getEntityCache( String key ) {
        CacheEntity cacheEntity = hashMapRefs.containsKey( key ) ? hashMapRefs.get( key ) : null;
        if (cacheEntity == null ) {
            Log.v( TAG , "no this Key Cache !");
            return null;
        }
        Log.v( TAG , "SoftReference has value ");
        return cacheEntity.get();

    }

    public void cleanCache() {
        CacheEntity poll = (CacheEntity) queue.poll();
        while (poll != null){
            hashMapRefs.remove(poll.key);
            poll = (CacheEntity) queue.poll();
        }
    }

    /**
     * Asks for a collection before dropping every map entry, but the queue is not drained here;
     * the next cleanCache polls wrappers enqueued later, and removing an absent key from a HashMap
     * does nothing.
     */
    public void clearCache() {
        System.gc();
        hashMapRefs.clear();
        System.runFinalization();
    }
}
