/*
 * Detects the system by a build display string that contains "flyme" in any case. It also sets or
 * clears a dark status-bar icon bit kept in extra WindowManager.LayoutParams fields, which are
 * reached by reflection.
 */
package fenrivo.sdk.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

import java.lang.reflect.Field;

/**
 * Meizu Flyme: detection and the dark status-bar icon flag that Flyme keeps in its own
 * WindowManager.LayoutParams fields.
 */
public class FlymeUtils {

    public static boolean isFlyme() {
        String display = Build.DISPLAY;
        return display != null && display.toLowerCase().contains("flyme");
    }

    public static boolean setMeizuStatusBarDarkIcon(Activity activity, boolean dark) {
        if (activity == null) {
            return false;
        }
        // The bit comes from the static field and is set or cleared in the params' instance field,
        // and setAttributes then hands the params back to the window. Any failure, such as
        // NoSuchFieldException where the fields don't exist, returns false.
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            value = dark ? (value | bit) : (value & ~bit);
            meizuFlags.setInt(lp, value);
            activity.getWindow().setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
