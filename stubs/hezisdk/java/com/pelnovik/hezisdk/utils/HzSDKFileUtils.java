// Stand-in for the marketing-box SDK's file helper.
package com.pelnovik.hezisdk.utils;

import android.content.Context;

public class HzSDKFileUtils {
    private final Context context;

    public HzSDKFileUtils(Context context) {
        this.context = context;
    }
}
