/*
 * Requests that a code be sent to a mobile number: the mobile and an integer type are added to the
 * base parameters, the request type is overridden, and the base response parsing is kept.
 */
package com.fenrivo.zalnevo.searchlist.api;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

public class  InfoApiSendCode extends ZalneVoServerByVoApi {

    private final static String RELATIVE_URL = "/user/sendcode";

    private String mMobile;

    private final int mType;

    public InfoApiSendCode(String mobile, int mType) {
        super(RELATIVE_URL);
        this.mMobile = mobile;
        this.mType = mType;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        params.put("mobile", mMobile);
        params.put("type", mType);
        return params;
    }

    // 2 = POST
    @Override
    protected int getHttpRequestType() {
        return 2;
    }
}
