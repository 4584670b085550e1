/*
 * Sends one analytics event describing a click that led to a call. Callers chain the setters to
 * fill the fields and then hand the object to the request client. getRequestParams copies every
 * field into the request parameters, and parseReponse keeps the base class parsing. eventName,
 * event and appType start with defaults; the rest stay null until set.
 */
package com.fenrivo.zalnevo.callutil;

import fenrivo.sdk.rxvolley.FenriVoHttpParams;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiTrackEvent extends ZalneVoServerByVoApi {

    private static final String RELATIVE_URL = "/app/events/add.json";

    String eventName = "直呼";
    String event = "M01";

    String ip;//点击人ip

    String buttonName;//点击按钮名称
    String pagePlate;//页面板块
    String pageName;//页面名称

    String employeeId;
    String eqId;

    String userId;
    String appType = "android";//app类型

    public ApiTrackEvent() {
        super(RELATIVE_URL);
    }

    /**
     * Each setter returns this so calls can be chained; no value is checked, so null or empty
     * strings pass straight through to the request.
     */
    public ApiTrackEvent setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }

    public ApiTrackEvent setEvent(String event) {
        this.event = event;
        return this;
    }

    public ApiTrackEvent setUserId(String userId) {
        this.userId = userId;
        return this;
    }
    public ApiTrackEvent setPageName(String pageName) {
        this.pageName = pageName;
        return this;
    }

    public ApiTrackEvent setButtonName(String buttonName) {
        this.buttonName = buttonName;
        return this;
    }

    public ApiTrackEvent setPagePlate(String pagePlate) {
        this.pagePlate = pagePlate;
        return this;
    }

    public ApiTrackEvent setIp(String ip) {
        this.ip = ip;
        return this;
    }

    public ApiTrackEvent setAppType(String appType) {
        this.appType = appType;
        return this;
    }

    public ApiTrackEvent setEqId(String eqId) {
        this.eqId = eqId;
        return this;
    }

    public ApiTrackEvent setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
        return this;
    }

    @Override
    protected int getHttpRequestType() {
        return 2;
    }

    @Override
    protected HttpParams getRequestParams() {
        // All ten fields are put unconditionally, so any setter that was never called sends its
        // default or null under that key.
        FenriVoHttpParams httpParams = new FenriVoHttpParams();
        httpParams.put("eventName", eventName);
        httpParams.put("event", event);
        httpParams.put("userId", userId);
        httpParams.put("pageName", pageName);
        httpParams.put("buttonName", buttonName);
        httpParams.put("pagePlate", pagePlate);
        httpParams.put("ip", ip);
        httpParams.put("appType", appType);
        httpParams.put("eqId", eqId);
        httpParams.put("employeeId", employeeId);
        return httpParams;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        // Adds no parsing of its own; the callback CallUtil passes with this request ignores the
        // result anyway.
        return super.parseReponse(jsonObject);
    }


}
