/*
 * Clears browse history with method code 2, either for one equipment id or all at once, and sends
 * the session id through getSessionId.
 */
package com.fenrivo.zalnevo.api;

import com.kymjs.rxvolley.client.HttpParams;

/**
 * 清空足迹
 */
public class UserApiBrowseClear extends ZalneVoServerByVoApi {

    private static final String PATH = "/personal/browse/clear";
    private int eqId;
    private String sessionId;

    public UserApiBrowseClear(int eqId, String sessionId) {
        super(PATH);
        this.eqId = eqId;
        this.sessionId = sessionId;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }


    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        // An id of 0 selects clearing everything: only isAll 1 is sent. Any other id, e.g. 42,
        // sends eqId "42" together with isAll 2.
        if (eqId != 0) {
            params.put("eqId", Integer.toString(eqId));
            params.put("isAll", 2);
        } else {
            params.put("isAll", 1);
        }

        return params;
    }

    @Override
    protected int getRequestMethod() {
        return 2;
    }

}
