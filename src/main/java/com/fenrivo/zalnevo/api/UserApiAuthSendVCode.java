/*
 * Asks the server to send a verification code for a mobile number, checked against a name and an
 * identity number. getUrl puts all three values into the query string, and the reply's result
 * string is kept as vCodeKey.
 */
package com.fenrivo.zalnevo.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;

import org.json.JSONException;
import org.json.JSONObject;

public class UserApiAuthSendVCode extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/contract/mobileAuth/send?mobile=%s&name=%s&identity=%s&identityType=0";

    private String userName,userIdNum,userMobNum;

    public UserApiAuthSendVCode(String userName,String userIdNum,String userMobNum){
        super(RELATIVE_URL);
        this.userIdNum = userIdNum;
        this.userName = userName;
        this.userMobNum = userMobNum;
    }

    @Override
    public String getUrl() {
        // Arguments follow the placeholder order (mobile, name, identity), not the constructor's
        // order (name, id, mobile).
        return String.format(super.getUrl(), userMobNum,userName,userIdNum);
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
        return new UserApiAuthSendVcodeResponse(response);
    }

    public class UserApiAuthSendVcodeResponse extends FenrivoBasicResponse{

        public String vCodeKey;
        public UserApiAuthSendVcodeResponse(JSONObject json) throws JSONException {
            super(json);
            // A missing result key makes getString throw JSONException.
            vCodeKey = json.getString("result");
        }
    }
}
