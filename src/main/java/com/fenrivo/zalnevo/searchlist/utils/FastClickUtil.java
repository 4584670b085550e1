package com.fenrivo.zalnevo.searchlist.utils;

/**
 * Guards against double taps: a second tap on the same target (a view id, a row) within
 * FAST_CLICK_MILLIS of the first counts as a repeat.
 */
public class FastClickUtil {

    private static final long FAST_CLICK_MILLIS = 500;

    private static long sLastClickTime;
    private static int sLastClickTarget;

    public static synchronized boolean isFastDoubleClick(int target) {
        long now = System.currentTimeMillis();
        boolean repeated = target == sLastClickTarget && now - sLastClickTime < FAST_CLICK_MILLIS;
        sLastClickTime = now;
        sLastClickTarget = target;
        return repeated;
    }
}
