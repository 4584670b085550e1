package com.fenrivo.zalnevo.searchlist.animator;

import android.content.Context;

/**
 * Size helpers for the animations and list rows.
 */
public class Utils {

    public static int dp2Px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
