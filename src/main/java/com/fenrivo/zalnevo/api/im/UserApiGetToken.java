/*
 * Requests the messaging token for the logged-in user from /app/im/contacts/getToken. Gson parses
 * the response's "result" string into an IMUserEntity. Its display name is replaced when the entry
 * belongs to the current user, and the entity is then stored globally through ZalneVoGlobalExtend.
 * ZalneVoGlobal must already hold a user, because parsing reads its uId and mobile.
 */
package com.fenrivo.zalnevo.api.im;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.entity.IMUserEntity;
import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class UserApiGetToken extends ZalneVoServerByVoApi {

    private static final String RELATIVE_URL = "/app/im/contacts/getToken";

    public UserApiGetToken() {
        super(RELATIVE_URL);
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
        return new UserApiLoginResponse(response);
    }

    public static class UserApiLoginResponse extends FenrivoBasicResponse {
        IMUserEntity imUserEntity;

        public UserApiLoginResponse(JSONObject response) throws JSONException {
            super(response);
            String result = response.getString("result");
            imUserEntity = new Gson().fromJson(result, IMUserEntity.class);
            // The rename happens only when the contact id ends with the current user's uId as
            // text. The forum user name is used whenever a forum user is set.
            if (imUserEntity.getCid().endsWith("" + ZalneVoGlobal.getInst().getUser().getuId())) {
                if (ZalneVoGlobal.getInst().getBbsUser() != null) {
                    imUserEntity.setCname(ZalneVoGlobal.getInst().getBbsUser().getUserName());
                } else {
                    String phone = ZalneVoGlobal.getInst().getUser().getMobile();
                    // The first piece always works out to substring(0, 3), so an 11-character
                    // mobile ABCDEFGHIJK becomes ABC****HIJK. A mobile shorter than 7 characters
                    // makes substring throw.
                    imUserEntity.setCname(phone.substring(0, phone.length() - phone.substring(3).length()) + "****" + phone.substring(7));
                }

            }
            ZalneVoGlobalExtend.getInst().setIMUser(imUserEntity);
        }
    }
}
