/*
 * Registers an account by posting the mobile, password and code to "/register". The password
 * leaves this class only in the form AesUtil.encrypt returns. On reply, the "result" object
 * becomes a UserEntity stored in both global holders, as in the mobile binding request. Only
 * parameter building, response parsing and the request type are overridden; the rest of the
 * request flow comes from the base class.
 */
package com.fenrivo.zalnevo.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.entity.UserEntity;
import com.fenrivo.zalnevo.utils.AesUtil;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class UserApiRegister extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/register";

    private String mMobile;
    private String mPassWord;
    private String mCode;



    public UserApiRegister(String phone, String pwd, String code) {
        super(RELATIVE_URL);
        this.mMobile = phone;
        this.mPassWord = pwd;
        this.mCode = code;
    }

    @Override
    protected HttpParams getRequestParams() {
        // Base class parameters come first; the three entries below are added to them.
        HttpParams params = super.getRequestParams();

        params.put("mobile", mMobile);
        // The password is put through AesUtil.encrypt with the fixed key literal before it enters
        // the parameters; the value kept in mPassWord is never put into the parameters directly.
        params.put("password", AesUtil.encrypt(mPassWord,"AES_KEY_16_BYTES"));
        params.put("code",mCode);

        return params;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
        return new UserApiRegisterResponse(response);
    }

    @Override
    protected int getHttpRequestType() {
        // Returns 2, the same request type as the mobile binding request.
        return 2;
    }


    public class UserApiRegisterResponse extends FenrivoBasicResponse {


        public UserApiRegisterResponse(JSONObject response) throws JSONException {
            super(response);

            // A reply without a "result" object throws JSONException here, and no user is stored.
            JSONObject retJsonObject = response.getJSONObject("result");
            UserEntity user = UserEntity.newInstance(retJsonObject);
            ZalneVoGlobal.getInst().setUser(user);
            ZalneVoGlobalExtend.getInst().setUser(user);
        }
    }

}
