/*
 * Classifies the type and name strings carried by publish-form fields and parses stored date
 * strings into numbers. The type checks return false for null or empty input instead of throwing,
 * and strToDate falls back to zeros for text it cannot read.
 */
package com.fenrivo.zalnevo.publish.utils;

import android.text.TextUtils;

import com.fenrivo.zalnevo.searchlist.utils.StringUtil;

/**
 * Util
 */

public class PublishUtil {

    /**
     * These match the fifth argument of the rows built in DataLoadUtil.
     */
    public static final String TYPE_YEAR = "year";
    public static final String TYPE_MONTH = "month";
    public static final String TYPE_NUMBER = "number";

    public static final String NAME_HOUR = "hours";//小时
    public static final String NAME_DATE = "outDate";//出厂
    public static final String NAME_LICENSE = "licenseCardTime";//上牌
    public static final String NAME_TONEAGE = "tonnage";//吨位
    public static final String NAME_TRAVEL = "travelMileage";//行驶
    public static final String NAME_VOLUME = "pumpVolume";//泵送

    public static boolean isMonthNeeded(String type){
        if (TextUtils.isEmpty(type)){
            return false;
        }
        return type.equals(TYPE_MONTH);
    }

    /**
     * Year and month fields both count as dates here; isMonthNeeded narrows this to month only.
     */
    public static boolean isDateType(String type){
        if (TextUtils.isEmpty(type)){
            return false;
        }
        return type.equals(TYPE_YEAR) || type.equals(TYPE_MONTH);
    }

    /**
     * Only "number" returns true, so both date types are excluded.
     */
    public static boolean isEdit(String type){
        if (TextUtils.isEmpty(type)){
            return false;
        }
        return type.equals(TYPE_NUMBER);
    }

    /**
     * Returns {year, month}. The first four characters become the year only when they are four
     * digits, and a month is read only when the value is exactly six characters long. For example,
     * "202305" gives {2023, 5}, and null or anything shorter than four characters gives {0, 0}.
     */
    public static int[] strToDate(String value){
        int year = 0;
        int month = 0;
        if (!TextUtils.isEmpty(value) && value.length() >= 4){
            String YearStr = value.substring(0, 4);
            String MonthStr = null;
            if (value.length() == 6){
                MonthStr = value.substring(4, 6);
            }
            if (StringUtil.isRightInput(YearStr, "^\\d{4}$")){
                year = Integer.parseInt(YearStr);
            }
            if (StringUtil.isRightInput(MonthStr, "^\\d{2}$")){
                month = Integer.parseInt(MonthStr);
            }
        }
        int[] date = {year, month};
        return date;
    }

    /**
     * Accepts exactly the six NAME_ constants; any other string, null or empty gives false.
     */
    public static boolean isCorrectName(String name){
        if (TextUtils.isEmpty(name)){
            return false;
        }else if (name.equals(NAME_DATE) ||
                name.equals(NAME_LICENSE) ||
                name.equals(NAME_HOUR) ||
                name.equals(NAME_TONEAGE) ||
                name.equals(NAME_TRAVEL) ||
                name.equals(NAME_VOLUME)){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Returns null for an empty name and an empty pattern for any name other than "hours". For
     * "hours" the pattern needs at least two digits with a non-zero first, so "12" matches while
     * "5" and "07" do not.
     */
    public static String getRegViaName(String name){
        if (TextUtils.isEmpty(name)){
            return null;
        }else if (name.equals(NAME_HOUR)){
            return "^[1-9]\\d+$";
        }
        return "";
    }
}
