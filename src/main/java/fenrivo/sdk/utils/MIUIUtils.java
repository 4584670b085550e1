/*
 * Reaches hidden platform classes by reflection, so it builds against the public SDK; both methods
 * answer false, never throwing, when an exception occurs.
 */
package fenrivo.sdk.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Window;

import java.lang.reflect.Method;

/**
 * Xiaomi MIUI: detection through the MIUI version system property and the dark status-bar mode
 * that MIUI sets through Window.setExtraFlags.
 */
public class MIUIUtils {

    /**
     * True only when the hidden SystemProperties.get returns a non-empty version name; its ""
     * default and any reflection exception both give false.
     */
    public static boolean isMIUI() {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class, String.class);
            return !TextUtils.isEmpty((String) get.invoke(null, "ro.miui.ui.version.name", ""));
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean setMiuiStatusBarDarkMode(Activity activity, boolean darkMode) {
        if (activity == null) {
            return false;
        }
        try {
            Window window = activity.getWindow();
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // The second argument is the mask, so only the dark flag changes: it is set when
            // darkMode and cleared (0) otherwise, and other extra flags stay as they were.
            setExtraFlags.invoke(window, darkMode ? darkFlag : 0, darkFlag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
