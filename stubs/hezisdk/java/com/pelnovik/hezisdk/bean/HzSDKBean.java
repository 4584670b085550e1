// Stand-in for the marketing-box SDK's event bean: the user and event fields a request sends.
package com.pelnovik.hezisdk.bean;

import java.util.HashMap;

/**
 * Read-only holder of one marketing event's user and event fields, exposed only through getters.
 */
public class HzSDKBean {
    private String event, positionKey, userName, mobile, province, city, sex, price;
    private HashMap<String, String> reserveParams;

    public String getEvent() {
        return event;
    }

    public String getPositionKey() {
        return positionKey;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getSex() {
        return sex;
    }

    public String getPrice() {
        return price;
    }

    public HashMap<String, String> getReserveParams() {
        return reserveParams;
    }
}
