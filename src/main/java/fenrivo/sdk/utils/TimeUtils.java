package fenrivo.sdk.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and time formatting of millisecond timestamps.
 */
public class TimeUtils {

    /** Formats a millisecond timestamp in the device's time zone. */
    public static String getFormatTime(long timeMillis, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(timeMillis));
    }

    /** A time of today as "HH:mm", any other day in the given format. */
    public static String getFormatedTime(long timeMillis, String format) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        Calendar now = Calendar.getInstance();
        if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
            return getFormatTime(timeMillis, "HH:mm");
        }
        return getFormatTime(timeMillis, format);
    }

    /** The current date and time in the given format. */
    public static String getFormatDate(String format) {
        return getFormatTime(System.currentTimeMillis(), format);
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** Formats a millisecond timestamp in China's time zone (GMT+8), whatever the device's zone. */
    public static String formatHourAndMinByTimeZone(long timeMillis, String format) {
        SimpleDateFormat df = new SimpleDateFormat(format, Locale.getDefault());
        df.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return df.format(new Date(timeMillis));
    }
}
