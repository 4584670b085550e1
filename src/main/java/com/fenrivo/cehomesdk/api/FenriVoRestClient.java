/*
 * Builds and queues one RxVolley request per legacy call. The call may first clear and refill the
 * shared cookie store, then each stored cookie whose domain is empty or equals the call's domain
 * is joined into one Cookie header. The answer goes to api.mHandler, which the call's
 * FenriVoHttpResponseHandler constructor sets, so that handler must be created before execute.
 */
package com.fenrivo.cehomesdk.api;

import android.text.TextUtils;

import com.fenrivo.cehomesdk.http.PersistentCookieStore;
import com.kymjs.rxvolley.RxVolley;

import org.apache.http.cookie.Cookie;

import java.util.Collections;

/**
 * Sends legacy API calls through RxVolley's queue, with the store's cookies of the call's domain.
 */
public class FenriVoRestClient {

    private static final PersistentCookieStore sCookieStore = new PersistentCookieStore();

    public static void execute(FenriVoServerApi api) {
        api.clearCookie(sCookieStore);
        if (api.isCookiedRequired() != 0) api.addCookie(sCookieStore);
        StringBuilder cookies = new StringBuilder();
        for (Cookie c : sCookieStore.getCookies()) {
            // Example: for a call whose domain is "a.com", cookies with domain "" or "a.com" are
            // sent, and one with "b.com" is left out.
            if (TextUtils.isEmpty(c.getDomain()) || c.getDomain().equals(api.getDomain())) {
                if (cookies.length() > 0) cookies.append("; ");
                cookies.append(c.getName()).append('=').append(c.getValue() == null ? "" : c.getValue());
            }
        }
        new RxVolley.Builder()
                .url(api.getUrl())
                .httpMethod(api.getHttpRequestType() == 2 ? RxVolley.Method.POST : RxVolley.Method.GET)
                .params(api.getRequestParams().getHttpParams())
                .headers(cookies.length() == 0 ? null : Collections.singletonMap("Cookie", cookies.toString()))
                .callback(api.mHandler)
                .doTask();
    }
}
