/*
 * Writes error-level messages to the Android log under one fixed tag, but only while the shared
 * enabled flag is set.
 */
package com.fenrivo.cehomesdk.util;

import android.util.Log;

public class Logger {
    public static boolean enabled;

    private static final String TAG = "SimpleCropView";

    public static void e(String msg) {
        if (!enabled) {
            return;
        }
        Log.e(TAG, msg);
    }

    public static void e(String msg, Throwable throwable) {
        if (!enabled) {
            return;
        }
        Log.e(TAG, msg, throwable);
    }
}
