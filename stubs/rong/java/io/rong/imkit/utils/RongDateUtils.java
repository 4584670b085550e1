// Stand-in for RongCloud IMKit's date helpers.
package io.rong.imkit.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RongDateUtils {
    /** "HH:mm" today, "MM-dd" earlier this year, else "yyyy-MM-dd". */
    public static String getConversationFormatDate(long time, Context context) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        String pattern;
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd";
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd";
        } else {
            pattern = "HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /** Whether two messages are more than interval seconds apart. */
    public static boolean isShowChatTime(long currentTime, long preTime, int interval) {
        return Math.abs(currentTime - preTime) > interval * 1000L;
    }
}
