/*
 * Returns the market channel that PackerNg reads for this app, or "channel_default" when it finds
 * none.
 */
package com.fenrivo.zalnevo.searchlist.utils;

import android.content.Context;

import com.mcxiaoke.packer.helper.PackerNg;

public class UmengChannelUtil
{
    private static final String DEFAULT_CHANEL = "channel_default";
    public static String getChannel( Context context )
    {
        return PackerNg.getMarket( context, DEFAULT_CHANEL );
    }
}
