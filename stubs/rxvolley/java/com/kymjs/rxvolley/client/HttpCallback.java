// Stands in for RxVolley's HttpCallback: every method is called on the main thread.
package com.kymjs.rxvolley.client;

public abstract class HttpCallback {

    public void onPreStart() {
    }

    public void onSuccess(String t) {
    }

    /**
     * @param errorNo the HTTP status, or -1 when no answer came (no network, refused, timeout)
     */
    public void onFailure(int errorNo, String strMsg) {
    }

    public void onFinish() {
    }
}
