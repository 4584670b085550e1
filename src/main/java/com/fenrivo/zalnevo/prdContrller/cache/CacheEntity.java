/*
 * Soft-referenced cache value that also carries its map key, so FenrivoCache can find and remove
 * the map entry once the collector clears and enqueues it.
 */
package com.fenrivo.zalnevo.prdContrller.cache;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;

/**
 * 注意软引用的指向的对象如果长时间没有使用可能被clear
 * 所以不应该无限制用缓存，最好使用固定数量的
 * 
 */
public class CacheEntity<T> extends SoftReference<T> {
	public String key;

	public CacheEntity(String key, T object, ReferenceQueue<T> q) {
		super(object, q);
		this.key = key;

	}

	/**
	 * 因为有可能调用clear方法，所以每次get值的时候都要查看下值是否存在
	 */
	@Override
	public T get() {
		T obj = super.get();
		return obj;
	}
}
