/*
 * Checks a verification code for a mobile number. The code goes into the URL path through getUrl,
 * and the mobile number is sent as a request parameter.
 */
package com.fenrivo.zalnevo.api.usercenter;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

/**
 * 校验验证码
 */
public class UserApiReViewCode extends ZalneVoServerByVoApi{
    private final static String REQUEST_PARMAS_CODE = "@code";
    private final static String RELATIVE_URL = "/user/review/" + REQUEST_PARMAS_CODE;
    private String mMobile;
    private String mCode;

    public UserApiReViewCode(String mobile, String code) {
        super(RELATIVE_URL);

        this.mMobile = mobile;
        this.mCode = code;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        params.put("mobile", mMobile);
        return params;
    }
    @Override
    public String getUrl() {
        // String.replace throws NullPointerException if mCode is null. For example, code "1234"
        // gives a path ending in "/user/review/1234".
        String requestUrl = super.getUrl().replace(REQUEST_PARMAS_CODE, mCode);
        return requestUrl;
    }
    @Override
    protected int getHttpRequestType() {
        return 2;
    }

}
