/*
 * Turns millisecond epoch timestamps into display strings, either as a relative age against
 * System.currentTimeMillis() in Chinese units or as a formatted date. getStandardDate, getMyDate
 * and getFormatedTime share the same bucket arithmetic and differ in wording and in the date
 * pattern they fall back to. Every date except currentDate's is formatted through
 * formatHourAndMinByTimeZone, which fixes the zone to GMT+8, and getStandardDateByAgo
 * post-processes getStandardDate's output.
 */
package com.fenrivo.zalnevo.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil {

    /**
     * SimpleDateFormat patterns for formatHourAndMinByTimeZone; the Chinese characters are not
     * pattern letters, so they pass into the output as literal text.
     */
    public static final String FAMTTER_DOT_TIME_YEAR_MANTH = "yyyy.MM";
    public static final String FAMTTER_DOT_TIME_YEAR_MANTH_DAY = "yyyy.MM.dd";
    public static final String FAMTTER_HH_MMN = "HH:mm";
    public static final String FAMTTER_YEAR_MANTH_DAY_HOUR_MIN = "yyyy-MM-dd HH:mm";
    public static final String FAMTTER_YEAR_MANTH_DAY = "yyyy-MM-dd";
    public static final String FAMTTER_YEAR_CN = "yyyy年";
    public static final String FAMTTER_MONTH_DAY = "MM-dd";
    public static final String FAMTTER_YEAR_MANTH_DAY_CN = "yyyy年MM月dd日";
    public static final String FAMTTER_HH_MM_CN = "HH时mm分";
    public static final String FAMTTER_YEAR_MANTH_CN = "yyyy年MM月";

    public static String getStandardDate(long time) {

        StringBuffer sb = new StringBuffer();

        long t = System.currentTimeMillis() - time;
        // t / 1000 is long division, so ceil has no effect and seconds is the floor; the other
        // units divide by a float last and round up, e.g. t = 90,000 gives seconds 90 but mins =
        // ceil(1500 / 1000F) = 2, shown as "2分钟".
        long seconds = (long) Math.ceil(t / 1000);
        long mins = (long) Math.ceil(t / 60 / 1000F);
        long hours = (long) Math.ceil(t / 60 / 60 / 1000F);
        long days = (long) Math.ceil(t / 24 / 60 / 60 / 1000F);

        // Checks run from days down to seconds and the first match wins; a future time makes t
        // negative, every unit 0 or less, and it falls through to "刚刚", as does any t under 2,000
        // ms.
        if (days - 1 > 0) {
            sb.append(formatHourAndMinByTimeZone(time, FAMTTER_YEAR_MANTH_DAY));
        } else {
            if (hours - 1 > 0) {
                // hours reaches 24 once t passes 23 hours while days is still 1, so from then on
                // the date is shown instead of "24小时".
                if (hours >= 24) {
                    sb.append(formatHourAndMinByTimeZone(time, FAMTTER_YEAR_MANTH_DAY));
                } else {
                    sb.append(hours + "小时");
                }
            } else {
                if (mins - 1 > 0) {
                    // At exactly t = 3,600,000, hours is ceil(1000 / 1000F) = 1 and mins is 60, so
                    // this branch supplies the hour label.
                    if (mins == 60) {
                        sb.append("1小时");
                    } else {
                        sb.append(mins + "分钟");
                    }
                } else {
                    if (seconds - 1 > 0) {
                        if (seconds == 60) {
                            sb.append("1分钟");
                        } else {
                            sb.append(seconds + "秒");
                        }
                    } else {
                        sb.append("刚刚");
                    }
                }
            }
        }
        return sb.toString();
    }

    public static String getStandardDateByAgo(long time) {
        String date = getStandardDate(time);
        // Date output contains "-" from yyyy-MM-dd, so only unit strings such as "2小时" get the
        // suffix, giving "2小时前".
        if (!TextUtils.isEmpty(date)
                && !date.equals("刚刚")
                && !date.contains("-")) {
            date = date + "前";
        }
        return date;
    }

    public static String getMyDate(long time) {
        StringBuffer sb = new StringBuffer();

        long t = System.currentTimeMillis() - time;
        long seconds = (long) Math.ceil(t / 1000);
        long mins = (long) Math.ceil(t / 60 / 1000F);
        long hours = (long) Math.ceil(t / 60 / 60 / 1000F);
        long days = (long) Math.ceil(t / 24 / 60 / 60 / 1000F);

        // Same thresholds as getStandardDate, but older times show MM-dd plus "更新", and 2 to 59
        // elapsed seconds all read "小于1分钟".
        if (days - 1 > 0) {
            sb.append(formatHourAndMinByTimeZone(time, FAMTTER_MONTH_DAY));
            sb.append("更新");
        } else {
            if (hours - 1 > 0) {
                if (hours >= 24) {
                    sb.append("1天前更新");
                } else {
                    sb.append(hours + "小时前更新");
                }
            } else {
                if (mins - 1 > 0) {
                    if (mins == 60) {
                        sb.append("1小时前更新");
                    } else {
                        sb.append(mins + "分钟前更新");
                    }
                } else {
                    if (seconds - 1 > 0) {
                        if (seconds == 60) {
                            sb.append("1分钟前更新");
                        } else {
                            sb.append("小于1分钟");
                        }
                    } else {
                        sb.append("刚刚");
                    }
                }
            }
        }
        return sb.toString();
    }

    public static String getDate(long time) {
        StringBuffer sb = new StringBuffer();
        // yyyyMMdd read as an integer orders days chronologically, so d2 - d1 > 0 exactly when
        // time falls on an earlier GMT+8 calendar day; the same or a later day shows only HH:mm.
        Integer d1 = Integer.parseInt(formatHourAndMinByTimeZone(time, "yyyyMMdd"));
        Integer d2 = Integer.parseInt(formatHourAndMinByTimeZone(System.currentTimeMillis(), "yyyyMMdd"));
        if (d2 - d1 > 0) {
            sb.append(formatHourAndMinByTimeZone(time, FAMTTER_YEAR_MANTH_DAY));
        } else {
            sb.append(formatHourAndMinByTimeZone(time, FAMTTER_HH_MMN));
        }
        return sb.toString();
    }

    public static String formatHourAndMinByTimeZone(long time, String time_format) {
        // A new formatter per call keeps the non-thread-safe SimpleDateFormat from being shared
        // between callers.
        SimpleDateFormat df = new SimpleDateFormat(time_format, Locale.getDefault());
        //固定按东八区格式化
        df.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return df.format(new Date(time));
    }

    /**
     * 获取当前日期
     */
    public static String currentDate() {
        Date date = new Date();
        // Uses the device's default zone rather than GMT+8, so near midnight this day can differ
        // from the one getDate compares against.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return format.format(date);
    }

    public static String getFormatedTime(long time, String time_format) {

        StringBuffer sb = new StringBuffer();

        long t = System.currentTimeMillis() - time;
        long seconds = (long) Math.ceil(t / 1000);
        long mins = (long) Math.ceil(t / 60 / 1000F);
        long hours = (long) Math.ceil(t / 60 / 60 / 1000F);
        long days = (long) Math.ceil(t / 24 / 60 / 60 / 1000F);

        if (days - 1 > 0) {
            sb.append(formatHourAndMinByTimeZone(time, time_format));
        } else {
            if (hours - 1 > 0) {
                if (hours >= 24) {
                    sb.append(formatHourAndMinByTimeZone(time, time_format));
                } else {
                    // Subtracts one from the rounded-up count: t = 5,400,000 (1.5 h) gives hours 2
                    // and "1小时前", and t = 90,000 gives mins 2 and "1分钟前".
                    sb.append(hours - 1 + "小时前");
                }
            } else {
                if (mins - 1 > 0) {
                    if (mins == 60) {
                        sb.append("1小时前");
                    } else {
                        sb.append(mins - 1 + "分钟前");
                    }
                } else {
                    // There is no seconds label here, so under a minute everything reads "刚刚"
                    // unless seconds is exactly 60; t = 59,000 gives mins 1 and seconds 59.
                    if (seconds == 60) {
                        sb.append("1分钟前");
                    } else {
                        sb.append("刚刚");
                    }
                }
            }
        }
        return sb.toString();
    }
}
