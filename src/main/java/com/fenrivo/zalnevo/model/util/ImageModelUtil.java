/*
 * Maps a picture size to a JSON key (BIG to path1, MIDDLE to path2, SMALL to path3) and reads that
 * key's string, giving null rather than an exception when it cannot be read.
 */
package com.fenrivo.zalnevo.model.util;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageModelUtil {

	/**
	 * 根据不同的尺寸返回图片url
	 */
	public static String getImageUrl(JSONObject object,
			PictureScale pictureScale) {
		String url;
		if (pictureScale == PictureScale.BIG) {
			url = getBigImageUrl(object);
		} else if (pictureScale == PictureScale.MIDDLE) {
			url = getMiddleImageUrl(object);
		} else if (pictureScale == PictureScale.SMALL) {
			url = getSmallImageUrl(object);
		} else {
			// Only a null scale gets here, because every enum constant is handled above.
			throw new IllegalArgumentException();
		}
		return url;
	}

	/**
	 * 返回小图url
	 */
	public static String getSmallImageUrl(JSONObject object) {
		return getImageUrl(object, "path3");
	}

	/**
	 * 返回中图url
	 */
	public static String getMiddleImageUrl(JSONObject object) {
		return getImageUrl(object, "path2");
	}

	/**
	 * 返回大图url
	 */
	public static String getBigImageUrl(JSONObject object) {
		return getImageUrl(object, "path1");
	}

	/**
	 * 返回图片url
	 */
	public static String getImageUrl(JSONObject object, String imageType) {
		String ret = null;
		try {
			// A missing key makes getString throw JSONException, which is swallowed, so ret stays
			// null for the caller.
			ret = object.getString(imageType);
		} catch (JSONException e) {
		}
		return ret;
	}

	public static enum PictureScale {
		SMALL, MIDDLE, BIG
	}
}
