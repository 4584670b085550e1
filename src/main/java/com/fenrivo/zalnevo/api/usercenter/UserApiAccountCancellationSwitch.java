/*
 * Requests the account's cancellation flag from "/app/customerCancelFlag" and turns the JSON reply
 * into an AccountSwitchResp. The base API class is given the relative URL in the constructor and
 * calls parseReponse with the root object. The flag comes from the reply's "result" field.
 */
package com.fenrivo.zalnevo.api.usercenter;

import android.text.TextUtils;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取账号是否有注销标识接口
 */
public class UserApiAccountCancellationSwitch extends ZalneVoServerByVoApi {

    private static final String RELATIVE_URL = "/app/customerCancelFlag";

    public UserApiAccountCancellationSwitch() {
        super(RELATIVE_URL);
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonRoot) throws JSONException {
        return new AccountSwitchResp(jsonRoot);
    }

    @Override
    protected int getHttpRequestType() {
        // Request type code handed to the base API class; this class only ever returns 2.
        return 2;
    }


    public class AccountSwitchResp extends FenrivoBasicResponse {

        public boolean bSwitch = false;

        public AccountSwitchResp(JSONObject jsonRoot) throws JSONException {
            super(jsonRoot);
            // getString throws JSONException when "result" is absent, so parsing fails instead of
            // leaving the flag false. Only the exact string "1" sets the flag: "1" gives true,
            // while "0" or "true" leave it false.
            String objStr = jsonRoot.getString("result");
            if (TextUtils.equals(objStr, "1")) {
                bSwitch = true;
            }
        }
    }

}
