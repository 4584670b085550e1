/*
 * Decides by suffix alone, ignoring case, after cutting off any query string; the content behind
 * the address is never looked at.
 */
package com.fenrivo.zalnevo.userequipment.util;

import android.text.TextUtils;

import java.util.Locale;

/**
 * 判断地址是否为图片（按扩展名，忽略参数）。
 */
public class ImageIdentifyUtil {
    private static final String[] IMAGE_SUFFIXES = {".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp"};

    public static boolean isImage(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String path = url.toLowerCase(Locale.ROOT);
        // For example "a/B.PNG?x=1" becomes "a/b.png" and matches, but a '#' fragment is not cut,
        // so "a.png#x" fails.
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        for (String suffix : IMAGE_SUFFIXES) {
            if (path.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }
}
