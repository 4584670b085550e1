package com.fenrivo.cehomesdk.vapi;

import com.kymjs.rxvolley.RxVolley;

/**
 * Sends the older FenriVoServerApiByV calls through RxVolley's queue; each answer reaches its
 * APIFinishCallback on the main thread as one FenrivoBasicResponse (see FenriVoResponseListener).
 */
public class FenrivoRequestClient {

    public static boolean mEnableLogging;

    public static void execute(FenriVoServerApiByV api, APIFinishCallback callback) {
        new RxVolley.Builder()
                .url(api.getUrl())
                .httpMethod(api.getRequestType() == 2 ? RxVolley.Method.POST : RxVolley.Method.GET)
                .params(api.getRequestParams())
                .timeout(api.getTimeout())
                .retryCount(api.getRetryCount())
                .setTag(api.getRequestTag())
                .callback(new FenriVoResponseListener(api, callback))
                .doTask();
    }

    /** Calls with this tag that are still running report nothing. */
    public static void cancelRequest(String tag) {
        RxVolley.getRequestQueue().cancelAll(tag);
    }

    public static void clearCache() {
        RxVolley.getRequestQueue().clearCache();
    }
}
