// Stand-in for the marketing-box SDK's logger: writes to the Android log in debug mode only.
package com.pelnovik.hezisdk.utils;

import android.util.Log;

public class HzSDKLog {
    public static boolean debug;

    public static void log(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }
}
