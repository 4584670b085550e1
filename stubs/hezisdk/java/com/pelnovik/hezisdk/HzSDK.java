// Stand-in for the marketing-box SDK's entry point: holds the app key its requests carry.
package com.pelnovik.hezisdk;

import android.content.Context;

public class HzSDK {
    public static String appkey;
    private static final HzSDK INSTANCE = new HzSDK();

    public static HzSDK getInstance() {
        return INSTANCE;
    }

    public String getAppkey(Context context) {
        return appkey;
    }
}
