/*
 * Finishes the given activity, doing nothing when it is null or already finishing.
 */
package com.fenrivo.zalnevo.utils;

import android.app.Activity;

public class ActivityBackUtil {
    public static void back(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.finish();
    }
}
