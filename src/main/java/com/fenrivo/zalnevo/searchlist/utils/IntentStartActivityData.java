/*
 * Pairs a keyword with an Intent given at construction, and the getters return both unchanged.
 */
package com.fenrivo.zalnevo.searchlist.utils;

import android.content.Intent;

public class IntentStartActivityData {

	String keyWord;
	Intent mIntent;

	public IntentStartActivityData(String keyWord, Intent mIntent) {
		this.keyWord = keyWord;
		this.mIntent = mIntent;
	}

	public String getKeyWord() {
		return keyWord;
	}

	public Intent getIntent() {
		return mIntent;
	}
}
