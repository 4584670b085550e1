/*
 * Submits an expected price for an item to "/bargain/add" with a mobile number and a verification
 * code, sent as form fields under request type 2. The session id given to the constructor is kept
 * here and returned by the overridden getter, so the caller decides which session the request
 * uses.
 */
package com.fenrivo.zalnevo.searchlist.api;

import com.kymjs.rxvolley.client.HttpParams;

public class InfoApiBargainSub extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/bargain/add";

    private String mEquId;
    private String mExpectPrice;

    private String mMobile;
    private String mValidCode;
    private String mSessionId;

    public InfoApiBargainSub(String equId, String expectPrice, String mobile, String validCode, String sessionId) {
        super(RELATIVE_URL);
        mEquId = equId;
        mExpectPrice = expectPrice;
        mMobile = mobile;
        mValidCode = validCode;
        mSessionId = sessionId;

    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams result = super.getRequestParams();
        // Push Params
        result.put("eqId", mEquId);
        result.put("expectPrice", mExpectPrice);
        // Set Mobile
        result.put("mobile", mMobile);
        // validCode
        result.put("validCode", mValidCode);

        return result;
    }

    @Override
    public String getSessionId() {
        return mSessionId;
    }

    @Override
    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }

    @Override
    protected int getHttpRequestType() {
        return 2;
    }
}
