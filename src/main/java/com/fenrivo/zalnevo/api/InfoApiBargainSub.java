/*
 * Submits a counter-offer for one equipment item by putting the id, expected price, mobile and
 * verification code into the params and using method code 2. The session id is not sent as an
 * ordinary param; getSessionId hands it to the base class's getCommonParams, which adds it as a
 * common field.
 */
package com.fenrivo.zalnevo.api;

import com.kymjs.rxvolley.client.HttpParams;

/**
 * 提交还价
 */
public class InfoApiBargainSub extends ZalneVoServerByVoApi {

    private static final String PATH = "/bargain/add";
    private String eqId;
    private String expectPrice;
    private String mobile;
    private String validCode;
    /**
     * Held for getSessionId only; the base class sends it only when it is non-empty.
     */
    private String sessionId;

    public InfoApiBargainSub(String eqId, String expectPrice, String mobile, String validCode, String sessionId) {
        super(PATH);
        this.eqId = eqId;
        this.expectPrice = expectPrice;
        this.mobile = mobile;
        this.validCode = validCode;
        this.sessionId = sessionId;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        params.put("eqId", eqId);
        params.put("expectPrice", expectPrice);
        params.put("mobile", mobile);
        params.put("validCode", validCode);

        return params;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public void setSessionId(String sessionId) {
        // Replaces the session used by any later call to getCommonParams for this instance.
        this.sessionId = sessionId;
    }

    @Override
    protected int getRequestMethod() {
        return 2;
    }
}
