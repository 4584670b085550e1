/*
 * Requests a verification code for a mobile number, sending the number and an int type as params
 * with method code 2.
 */
package com.fenrivo.zalnevo.api;

import com.kymjs.rxvolley.client.HttpParams;

/**
 * 获取验证码
 */
public class InfoApiSendCode extends ZalneVoServerByVoApi {
    private static final String PATH = "/user/sendcode";

    private String mobile;
    private final int type;

    public InfoApiSendCode(String mobile, int type) {
        super(PATH);
        this.mobile = mobile;
        this.type = type;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        params.put("mobile", mobile);
        // The int goes in as it is, with no conversion to a string first.
        params.put("type", type);
        return params;

    }

    @Override
    protected int getRequestMethod() {
        return 2;
    }
}
