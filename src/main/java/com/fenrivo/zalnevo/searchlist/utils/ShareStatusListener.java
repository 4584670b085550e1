/*
 * Two no-argument callbacks, onSuccess and onFail, that report an outcome to a listener.
 */
package com.fenrivo.zalnevo.searchlist.utils;

public interface ShareStatusListener {
	public void onSuccess();

	public void onFail();
}
