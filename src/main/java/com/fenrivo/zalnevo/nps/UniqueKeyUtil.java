/*
 * Keeps one shared key in an eagerly built singleton, as a millisecond timestamp string made on
 * first read or by generateUK, or replaced through setUK.
 */
package com.fenrivo.zalnevo.nps;

import android.text.TextUtils;

/**
 * 唯一码
 * 
 *
 */
public class UniqueKeyUtil {
	
	private static UniqueKeyUtil inst = new UniqueKeyUtil(); 
	
	private UniqueKeyUtil() {
	}
	
	public static UniqueKeyUtil getInst() {
		return inst ;
	}
	
	private String uniqueKey = "";
	
	public String getUK() {
		// A null or empty key, including one stored by setUK, is replaced on the next read.
		if(TextUtils.isEmpty(uniqueKey)) {
			uniqueKey = "" + System.currentTimeMillis() ;
		}
		return uniqueKey ;
	}
	
	public void setUK(String uk) {
		uniqueKey = uk ;
	}

	public String generateUK() {
		uniqueKey = "" + System.currentTimeMillis() ;
		return uniqueKey ;
	}

}
