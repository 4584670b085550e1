/*
 * Holds one tracking event and turns it into JSON through getJsonObj, which implements
 * EventTrackBaseEntity's abstract method. The user id, time, event, target, version and page come
 * from setters. The os and app_type output always comes from the constant getters, and "project"
 * is a fixed literal, so these three never vary between events.
 */
package com.fenrivo.zalnevo.searchlist.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class ExposureItemEntity extends EventTrackBaseEntity{

    /**
     * 用户的唯一标识
     */

    String distinct_id;

    /**
     * 发送Event的当前时间戳
     */
    long time;

    /**
     * 自定义的Event名，如曝光 也可以叫展示 等等
     */
    String event;
    /**
     * 点击到哪个区域或者目标对象
     */
    String target;

    /**
     * 手机操作系统
     */
    String os;

    /**
     * 应用类型
     */
    String app_type;

    /**
     * 应用版本号
     */
    String app_version;

    /**
     * 页面名字
     */
    String page_name;


    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getDistinct_id() {
        return distinct_id;
    }

    public void setDistinct_id(String distinct_id) {
        this.distinct_id = distinct_id;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setOs(String os) {
        // Ignores its argument and always stores "Android". getJsonObj reads getOs() rather than
        // this field.
        this.os = "Android";
    }

    public void setApp_type(String app_type) {
        // Ignores its argument and always stores "app". getJsonObj uses getApp_type() instead.
        this.app_type = "app";
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getPage_name() {
        return page_name;
    }

    public void setPage_name(String page_name) {
        this.page_name = page_name;
    }

    @Override
    public JSONObject getJsonObj() {
        // The object is created before any put. If a put throws, the stack trace is printed and
        // the partly filled object is returned rather than null.
        JSONObject actionObj = null;
        try {
            actionObj = new JSONObject();
            actionObj.put("distinct_id", distinct_id);
            // Written as the long that was set, with no unit conversion here.
            actionObj.put("time", time);
            actionObj.put("event", event);
            actionObj.put("target", target);
            actionObj.put("os", getOs());
            actionObj.put("app_type", getApp_type());
            actionObj.put("app_version", app_version);
            actionObj.put("page_name", page_name);
            actionObj.put("project", "esj");


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return actionObj;
    }



    public String getApp_type() {
        return "app";
    }

    public String getOs() {
        return "Android";
    }
}
