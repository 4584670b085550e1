package fenrivo.sdk.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp to pixels, and the display size in pixels.
 */
public class DimensionPixelUtil {

    public static float dip2px(Context context, float dpValue) {
        return dpValue * context.getResources().getDisplayMetrics().density + 0.5f;
    }

    /** {width, height} of the display in pixels. */
    public static int[] getDisplayWidthAndHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
