/*
 * Reads the build's market channel through PackerNg, falling back to "channel_default" when none
 * is set.
 */
package com.fenrivo.zalnevo.utils;

import android.content.Context;

import com.mcxiaoke.packer.helper.PackerNg;

public class UmengChannelUtil {
    private static final String DEFAULT_CHANEL = "channel_default";

    public static String getChannel(Context context) {
        return PackerNg.getMarket(context, DEFAULT_CHANEL);
    }
}
