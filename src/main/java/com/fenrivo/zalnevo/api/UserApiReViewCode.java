/*
 * Checks a code for a mobile number: the code replaces "@code" in the path, so code 4821 gives a
 * path ending "/user/review/4821", and the mobile goes as a form parameter.
 */
package com.fenrivo.zalnevo.api;

import com.kymjs.rxvolley.client.HttpParams;

public class UserApiReViewCode extends ZalneVoServerByVoApi {
    private static final String codePlaceholder = "@code";
    private static final String reviewPath = "/user/review/@code";
    private String mobile;
    private String code;

    public UserApiReViewCode(String mobile, String code) {
        super(reviewPath);
        this.mobile = mobile;
        this.code = code;
    }

    @Override
    protected HttpParams buildParams(){
        HttpParams params = super.buildParams();
        params.put("mobile", mobile);
        return params;
    }

    @Override
    public String getUrl() {
        // A null code makes String.replace throw NullPointerException.
        return super.getUrl().replace(codePlaceholder, code);
    }

    @Override
    protected int getMethod() {
        return 2;
    }
}
