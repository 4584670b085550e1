package com.fenrivo.cehomesdk.util;

import android.content.Context;
import android.os.Vibrator;

public class TipUtils {
    public static void vibrate(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(milliseconds);
    }

    public static void vibrate(Context context, long[] pattern, boolean isRepeat) {
        // repeat means the index of pattern's array to repeat, -1 means execute once
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // With isRepeat the loop restarts at index 1, so the leading delay at index 0 plays only
        // once.
        vibrator.vibrate(pattern, isRepeat ? 1 : -1);
    }
}
