/*
 * Logs in with a mobile number and a verification code sent in the URL query. It reuses
 * UserApiLogin's response class to turn the result into a UserEntity.
 */
package com.fenrivo.zalnevo.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;

import org.json.JSONException;
import org.json.JSONObject;

public class UserApiLoginByVerificationCode extends ZalneVoServerByVoApi {

    private static String VERIFICATION_CODE = "@verificationCode";
    private static String USER_MOBILE = "@mobile";

    private static final String RELATIVE_URL = "/user/loginByMobile?code=" + VERIFICATION_CODE
            + "&" + "mobile=" + USER_MOBILE;

    private String strMobile;
    private String strCode;

    public UserApiLoginByVerificationCode(String mobile, String code) {
        super(RELATIVE_URL);
        strMobile = mobile;
        strCode = code;
    }

    @Override
    public String getUrl() {
        // The code is substituted before the mobile. A null code or mobile makes String.replace
        // throw NullPointerException.
        return super.getUrl().replace(VERIFICATION_CODE, strCode).replace(USER_MOBILE, strMobile);
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
        return new UserApiLogin.UserApiLoginResponse(response);
    }

    @Override
    protected int getHttpRequestType() {
        return 2;
    }

}
