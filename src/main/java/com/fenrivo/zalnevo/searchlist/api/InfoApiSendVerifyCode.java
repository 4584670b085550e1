/*
 * Works like the plain send-code request but also sends the captcha code along with mobile and
 * type, and overrides the request type in the same way.
 */
package com.fenrivo.zalnevo.searchlist.api;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

/**
 * 携带图形验证码请求服务端发送验证码
 */

public class InfoApiSendVerifyCode extends ZalneVoServerByVoApi {

    private final static String RELATIVE_URL = "/user/security/sendVerifyCode";

    private String mMobile;

    private int mType;

    private String captchaCode;

    public InfoApiSendVerifyCode(String mobile,int type,String captchaCode) {
        super(RELATIVE_URL);
        mMobile =mobile;
        mType = type;
        this.captchaCode = captchaCode;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        params.put("mobile", mMobile);
        params.put("type",mType);
        // The captcha code is added even when it is null or empty, because there is no emptiness
        // check here.
        params.put("captchaCode",captchaCode);
        return params;
    }

    // 2 = POST
    @Override
    protected int getHttpRequestType() {
        return 2;
    }
}
