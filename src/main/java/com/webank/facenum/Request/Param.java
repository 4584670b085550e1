/*
 * Holds session values in static fields shared by the param constructors of the request classes.
 * Static setters store the values and each constructor reads them, so a value set once applies to
 * all later requests until it is set again. Because constructors copy the values, a setter call
 * only affects param objects built after it.
 */
package com.webank.facenum.Request;

import com.webank.normal.net.BaseParam;
import com.webank.normal.tools.WLogger;

public abstract class Param extends BaseParam {
    private static String deviceInfo;
    private static String version;
    private static String orderNo;
    private static String name;
    private static String idType;
    private static String idNo;
    private static String appId;
    private static String csrfToken;
    private static String clinetIp;
    private static String bizeSeqNo;
    //"sourceImage"为原图对比模式
    //"none"为无原图对比模式模式
    //"idCard"为有身份证对比模式
    private static String compareMode;
    private static String userId;

    /**
     * Each getter returns null for a field never set, and the param constructors copy that null.
     */
    public static String getAppId() {
        return appId;
    }

    public static String getBizeSeqNo() {
        return bizeSeqNo;
    }

    public static String getClinetIp() {
        return clinetIp;
    }

    public static String getCompareMode() {
        return compareMode;
    }

    public static String getCsrfToken() {
        return csrfToken;
    }

    public static String getDeviceInfo() {
        return deviceInfo;
    }

    public static String getIdNo() {
        return idNo;
    }

    public static String getIdType() {
        return idType;
    }

    public static String getName() {
        return name;
    }

    public static String getOrderNo() {
        return orderNo;
    }

    public static String getUserId() {
        return userId;
    }

    public static String getVersion() {
        return version;
    }

    public static void setAppId(String appId) {
        Param.appId = appId;
    }

    public static void setBizeSeqNo(String bizeSeqNo) {
        Param.bizeSeqNo = bizeSeqNo;
    }

    public static void setClinetIp(String clinetIp) {
        Param.clinetIp = clinetIp;
    }

    public static void setCompareMode(String compareMode) {
        Param.compareMode = compareMode;
    }

    public static void setCsrfToken(String csrfToken) {
        Param.csrfToken = csrfToken;
    }

    public static void setDeviceInfo(String deviceInfo) {
        Param.deviceInfo = deviceInfo;
    }

    public static void setIdNo(String idNo) {
        Param.idNo = idNo;
    }

    public static void setIdType(String idType) {
        Param.idType = idType;
    }

    public static void setName(String name) {
        Param.name = name;
    }

    public static void setOrderNo(String orderNo) {
        Param.orderNo = orderNo;
    }

    public static void setUserId(String userId) {
        Param.userId = userId;
    }

    public static void setVersion(String version) {
        Param.version = version;
    }

    /**
     * Appends liveImage to deviceInfo at most once. The guard tests for the literal text
     * "liveImage", not for the argument, so a deviceInfo that already contains that word is left
     * as it is. For example, deviceInfo "d1" and argument ";liveImage=x" give "d1;liveImage=x",
     * and a second call returns that value unchanged. Both paths return the current deviceInfo.
     */
    public static String updateDeviceInfo(String liveImage) {
        if (deviceInfo.contains("liveImage")) {
            WLogger.e("Param", "already has liveImage info!No need to add!");
            WLogger.d("Param", "deviceInfo=" + deviceInfo);
        } else {
            WLogger.d("Param", "before deviceInfo=" + deviceInfo);
            WLogger.d("Param", "add liveImage info");
            // Param objects built before this call keep the old deviceInfo, since their
            // constructors already copied it.
            deviceInfo = deviceInfo + liveImage;
            WLogger.d("Param", "after deviceInfo=" + deviceInfo);
        }
        return deviceInfo;
    }
}
