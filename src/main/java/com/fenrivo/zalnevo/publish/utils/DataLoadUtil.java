/*
 * Supplies fixed lists of EqProperty rows, one list per kind of equipment, built afresh on every
 * call so a caller can edit its copy without touching anyone else's. Each row passes eight strings
 * to EqProperty. The fifth string is one of "year", "month" or "number", the same values as
 * PublishUtil's TYPE_ constants, so PublishUtil.isDateType, isMonthNeeded and isEdit can sort the
 * rows. Some methods return the same rows: getDigger matches getDefault, and getMixer matches
 * getCarTrump.
 */
package com.fenrivo.zalnevo.publish.utils;

import com.zalnevo.db.entity.EqProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载数据
 */

public class DataLoadUtil {

    //最基础的必填信息
    public static List<EqProperty> getDefault() {
        // Base list: a year-precision field and an hour count measured in hours; both rows pass
        // "0" as the first, second and last arguments.
        List<EqProperty> arrayList = new ArrayList<EqProperty>();
        arrayList.add(new EqProperty("0", "0", "deviceYear", "出厂年限", "year", "", "", "0"));
        arrayList.add(new EqProperty("0", "0", "deviceHour", "表显小时数", "number", "小时", "", "0"));
        return arrayList;
    }

    /**
     * Four rows: two month-precision fields followed by two numeric fields, the first measured in
     * tons and the second in hours.
     */
    public static List<EqProperty> getTrump() {
        List<EqProperty> arrayList = new ArrayList<EqProperty>();
        arrayList.add(new EqProperty("0", "0", "deviceHour", "出厂年月", "month", "", "", "0"));
        arrayList.add(new EqProperty("0", "0", "deviceLicense", "上牌时间", "month", "", "", "0"));
        arrayList.add(new EqProperty("0", "0", "deviceOutput", "泵送方量", "number", "吨", "", "0"));
        arrayList.add(new EqProperty("0", "0", "deviceHours", "表显小时数", "number", "小时", "", "0"));
        return arrayList;
    }

    public static List<EqProperty> getCarTrump() {
        List<EqProperty> arrayList = new ArrayList<EqProperty>();
        arrayList.add(new EqProperty("0", "0", "deviceHour", "出厂年月", "month", "", "", "0"));
        arrayList.add(new EqProperty("0", "0", "deviceLicense", "上牌时间", "month", "", "", "0"));
        // Same layout as getTrump except that this third row counts kilometres rather than tons.
        arrayList.add(new EqProperty("0", "0", "deviceOutput", "行驶里程", "number", "公里", "", "0"));
        arrayList.add(new EqProperty("0", "0", "deviceHours", "表显小时数", "number", "小时", "", "0"));
        return arrayList;
    }

    /**
     * Only two rows here: the month field and the hour count, with no licence month or mileage.
     */
    public static List<EqProperty> getTrailerTrump() {
        List<EqProperty> arrayList = new ArrayList<EqProperty>();
        arrayList.add(new EqProperty("0", "0", "deviceHour", "出厂年月", "month", "", "", "0"));
        arrayList.add(new EqProperty("0", "0", "deviceHours", "表显小时数", "number", "小时", "", "0"));
        return arrayList;
    }

    //搅拌车
    public static List<EqProperty> getMixer() {
        List<EqProperty> arrayList = new ArrayList<EqProperty>();
        arrayList.add(new EqProperty("0", "0", "deviceHour", "出厂年月", "month", "", "", "0"));
        arrayList.add(new EqProperty("0", "0", "deviceLicense", "上牌时间", "month", "", "", "0"));
        arrayList.add(new EqProperty("0", "0", "deviceOutput", "行驶里程", "number", "公里", "", "0"));
        arrayList.add(new EqProperty("0", "0", "deviceHours", "表显小时数", "number", "小时", "", "0"));
        return arrayList;
    }

    //随车吊
    public static List<EqProperty> getLifter() {
        // Five rows, the most of any list here: it adds a tonnage number in tons between the
        // licence month and the mileage.
        List<EqProperty> arrayList = new ArrayList<EqProperty>();
        arrayList.add(new EqProperty("0", "0", "deviceHour", "出厂年月", "month", "", "", "0"));
        arrayList.add(new EqProperty("0", "0", "deviceLicense", "上牌时间", "month", "", "", "0"));
        arrayList.add(new EqProperty("0", "0", "deviceLicense", "吨位", "number", "吨", "", "0"));
        arrayList.add(new EqProperty("0", "0", "deviceOutput", "行驶里程", "number", "公里", "", "0"));
        arrayList.add(new EqProperty("0", "0", "deviceHours", "表显小时数", "number", "小时", "", "0"));
        return arrayList;
    }

    //挖掘机
    public static List<EqProperty> getDigger() {
        List<EqProperty> arrayList = new ArrayList<EqProperty>();
        arrayList.add(new EqProperty("0", "0", "deviceYear", "出厂年限", "year", "", "", "0"));
        arrayList.add(new EqProperty("0", "0", "deviceHour", "表显小时数", "number", "小时", "", "0"));
        return arrayList;
    }

}
