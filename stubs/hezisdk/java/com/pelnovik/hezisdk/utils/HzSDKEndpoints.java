// Stand-in for the marketing-box SDK's endpoints: its server cannot be had here, so requests to it fail and return null.
package com.pelnovik.hezisdk.utils;

public class HzSDKEndpoints {
    public static String baseUrl = "https://emma.huodonghezi.example";
    public static String triggerPath = "/sdk/trigger";
    public static String bannerPath = "/sdk/banner";
    public static String paramsPath = "/sdk/params";
}
