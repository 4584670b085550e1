/*
 * Base for this app's requests: it sets the base URL and adds the common fields each request
 * sends. These are client, app version, device model and brand, a token generated per call, and
 * the identity fields visitorId and distinctId. Subclasses pass their path to the constructor, and
 * those that carry a session override getSessionId so its value is added here.
 */
package com.fenrivo.zalnevo.api;

import android.os.Build;
import android.text.TextUtils;

import com.fenrivo.cehomesdk.vapi.FenriVoServerApiByV;
import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.utils.AesUtil;

import java.util.Map;

/**
 * 处理服务器基础字段
 */

public class ZalneVoServerByVoApi extends FenriVoServerApiByV {

    public ZalneVoServerByVoApi(String path) {
        super(path);

    }

    @Override
    protected Map<String, String> getCommonParams() {
        Map<String, String> map = super.getCommonParams();

        map.put("client", "2");
        map.put("version", Integer.toString(MainApp.mAppVersionCode));

        map.put("phoneModel", Build.MODEL);
        map.put("phoneBrand", Build.BRAND);

        map.put("app_source", "esj");
        // The token encrypts a fixed prefix plus the current milliseconds with AesUtil, so each
        // call to getCommonParams produces a different token.
        map.put("token", AesUtil.encrypt("exampleapp@" + System.currentTimeMillis(), "YOUR_AES_KEY"));

        // sessionId
        String sessionId = getSessionId();
        // A null or empty session leaves the key out; the default getSessionId returns null, so
        // requests that don't override it send no session.
        if (!TextUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }

        // 访客id
        if (null != ZalneVoGlobal.getInstance()) {
            map.put("visitorId", "" + ZalneVoGlobal.getInstance().getVisitorId());
        }

        // 已登录时用用户id，否则用设备标识
        if (null != ZalneVoGlobal.getInstance()) {
            // distinctId is the user's id when logged in and getDistinctId2 otherwise, and
            // visitorId is sent in both cases.
            if (ZalneVoGlobal.getInstance().isLoggedIn())
                map.put("distinctId", "" + ZalneVoGlobal.getInstance().getUser().getuId());
            else map.put("distinctId", "" + ZalneVoGlobal.getInstance().getDistinctId2());
        }

        return map;
    }

    // 用于显式获取sessionId
    protected String getSessionId() {
        // Subclasses that need a session override this; returning null here means no session field
        // is sent.
        return null;
    }

    /**
     * Does nothing by default, so calling it on a subclass that has no override has no effect.
     */
    public void setSessionId(String sessionId) {
    }

    @Override
    protected String getBaseUrl() {
        return "https://api2.equipment-app.example/api";
    }

    @Override
    public String getUrl() {
        return super.getUrl();
    }
}
