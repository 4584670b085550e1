// Stand-in for Sensors Analytics' SensorsDataAPI: plain, nothing is reported; keeps the login and anonymous ids.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.UUID;

public class SensorsDataAPI {
    private static SensorsDataAPI sInstance;

    private final SharedPreferences mPrefs;
    private final SAConfigOptions mOptions;
    private String mLoginId;

    private SensorsDataAPI(Context context, SAConfigOptions options) {
        mPrefs = context == null ? null
                : context.getApplicationContext().getSharedPreferences("sensors_stand_in", Context.MODE_PRIVATE);
        mOptions = options;
        mLoginId = mPrefs == null ? null : mPrefs.getString("login_id", null);
    }

    public static synchronized void startWithConfigOptions(Context context, SAConfigOptions options) {
        if (sInstance == null) {
            sInstance = new SensorsDataAPI(context, options);
        }
    }

    public static synchronized SensorsDataAPI sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SensorsDataAPI(context, new SAConfigOptions(null));
        }
        return sInstance;
    }

    /** The instance started before; before the start, one that keeps nothing. */
    public static synchronized SensorsDataAPI sharedInstance() {
        return sInstance != null ? sInstance : new SensorsDataAPI(null, new SAConfigOptions(null));
    }

    public void enableDataCollect() {
        mOptions.dataCollect = true;
    }

    /**
     * Empty here; the real SDK records the event for upload to its server.
     */
    public void track(String eventName) {
    }

    public void track(String eventName, JSONObject properties) {
    }

    public void trackInstallation(String eventName, JSONObject properties) {
    }

    public void login(String loginId) {
        mLoginId = loginId;
        mPrefs.edit().putString("login_id", loginId).apply();
    }

    public void logout() {
        mLoginId = null;
        mPrefs.edit().remove("login_id").apply();
    }

    /** The login id once logged in, else an anonymous id kept across starts. */
    public String getDistinctId() {
        if (!TextUtils.isEmpty(mLoginId)) {
            return mLoginId;
        }
        String anonymousId = mPrefs.getString("anonymous_id", null);
        if (anonymousId == null) {
            anonymousId = UUID.randomUUID().toString();
            mPrefs.edit().putString("anonymous_id", anonymousId).apply();
        }
        return anonymousId;
    }

    /**
     * Empty here; the real SDK sends these as user profile properties.
     */
    public void profileSet(JSONObject properties) {
    }

    public void registerSuperProperties(JSONObject superProperties) {
    }

    /**
     * Empty here; the real SDK adds a JavaScript bridge so the page's own events get reported.
     */
    public void showUpWebView(WebView webView, boolean isSupportJellyBean, JSONObject properties) {
    }
}
