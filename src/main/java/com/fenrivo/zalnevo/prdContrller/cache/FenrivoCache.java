/*
 * Process-wide soft-reference cache. put wraps each value in a CacheEntity registered on one
 * shared ReferenceQueue and stores it in a HashMap by key. When the collector clears a value it
 * enqueues that entity, and removeCleared, run at the start of every put, drains the queue and
 * drops those keys. get can still find an entry whose value is gone and then returns null, so
 * callers must be ready to reload on null.
 */
package com.fenrivo.zalnevo.prdContrller.cache;

import fenrivo.sdk.loghandler.Log;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;

/**
 * 为缓存对象提供一定的机制来管理软引用。 使用软引用存储数据，实现缓存机制
 * 
 * 
 */
public class FenrivoCache {
	private static FenrivoCache instance;
	private String tag = "Cache";
	private ReferenceQueue queue = new ReferenceQueue();

	@SuppressWarnings("rawtypes")
	private HashMap<String, CacheEntity> entries = new HashMap<String, CacheEntity>();

	private FenrivoCache() {
		queue = new ReferenceQueue<Object>();
	}

	public static FenrivoCache getInstance() {
		if (instance == null)
			instance = new FenrivoCache();

		return instance;
	}

	/**
	 * 向cache放入一个对象
	 * 
	 * @param key
	 *            对象关键字，与对象一一对应，重复则覆盖原对象
	 * @param value
	 *            缓存对象
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void put(String key, Object value) {
		// Purges entries whose values were already collected before adding, so dead entries do not
		// pile up in the map.
		removeCleared();
		CacheEntity<Object> entity = new CacheEntity<Object>(key, value, queue);
		entries.put(key, entity);
	}

	/**
	 * 获得key对应的cache对象
	 * 
	 * @param key
	 *            对象关键字，与对象一一对应，重复则覆盖原对象
	 * @return 缓存对象
	 */
	@SuppressWarnings({ "rawtypes" })
	public Object get(String key) {
		Object reference;
		if (entries.containsKey(key))
			reference = entries.get(key);
		else
			reference = null;
		if (reference == null) {
			Log.d(tag, "no this Key Cache !");
			return null;
		}
		CacheEntity obj = (CacheEntity) reference;
		Log.d(tag, "SoftReference has value ");
		return obj.get();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void removeCleared() {
		CacheEntity k = null;
		while ((k = (CacheEntity) queue.poll()) != null) {
			entries.remove(k.key);
		}
	}

	@SuppressWarnings({})
	public void clear() {
		System.gc();
		entries.clear();
		System.runFinalization();
	}

}
