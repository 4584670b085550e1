package com.fenrivo.zalnevo.common.api;

import android.text.TextUtils;

import java.util.Map;

/**
 * The base of the app's API classes: searchlist's base (host, common headers), plus the session id
 * a call holds (getSessionId), sent as the "sessionId" header.
 */
public class ZalneVoServerByVoApi extends com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi {

    public ZalneVoServerByVoApi(String relativeUrl) {
        super(relativeUrl);
    }

    @Override
    protected Map<String, String> getSystemHeader() {
        Map<String, String> header = super.getSystemHeader();
        if (!TextUtils.isEmpty(getSessionId())) {
            header.put("sessionId", getSessionId());
        }
        return header;
    }
}
