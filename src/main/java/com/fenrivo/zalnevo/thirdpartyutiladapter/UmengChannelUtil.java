/*
 * Returns the market channel that PackerNg.getMarket reports for the given context, passing its
 * result straight through.
 */
package com.fenrivo.zalnevo.thirdpartyutiladapter;

import android.content.Context;

import com.mcxiaoke.packer.helper.PackerNg;

public class UmengChannelUtil {
    private static final String DEFAULT_CHANEL = "channel_default";

    /**
     * 获取应用渠道
     */
    public static String getChannel(Context mContext) {
        return PackerNg.getMarket(mContext);
    }
}
