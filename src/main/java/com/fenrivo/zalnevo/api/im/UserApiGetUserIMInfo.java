/*
 * Looks up a chat contact by IM id through /app/im/contacts/getByImId, with the id in the query
 * string. Gson parses the reply's "result" string into an ImUserEntity, which is exposed on the
 * public field imUserEntity. Unlike the token request, nothing is stored globally, so the caller
 * reads the entity from the response.
 */
package com.fenrivo.zalnevo.api.im;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.im.entity.ImUserEntity;
import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class UserApiGetUserIMInfo extends ZalneVoServerByVoApi {

    /**
     * getUrl fills the %s through String.format; it is not set through request parameters.
     */
    private static final String RELATIVE_URL = "/app/im/contacts/getByImId?imId=%s";
    String managerId;

    public UserApiGetUserIMInfo(String managerId) {
        super(RELATIVE_URL);
        this.managerId = managerId;
    }

    @Override
    public String getUrl() {
        // super.getUrl() serves as the format pattern and managerId fills the placeholder. A null
        // managerId produces the text "null".
        return String.format(super.getUrl(), managerId);
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
        return new UserIMInfoResponse(response);
    }

    public static class UserIMInfoResponse extends FenrivoBasicResponse {
        public ImUserEntity imUserEntity;

        public UserIMInfoResponse(JSONObject response) throws JSONException {
            super(response);
            String result = response.getString("result");
            imUserEntity = new Gson().fromJson(result, ImUserEntity.class);
            // Applies the same naming rule as the token response. The user's own entry shows the
            // forum user name, or otherwise the masked mobile, such as ABC****HIJK for
            // ABCDEFGHIJK.
            if (imUserEntity.getCid().endsWith("" + ZalneVoGlobal.getInst().getUser().getuId())) {
                if (ZalneVoGlobal.getInst().getBbsUser() != null) {
                    imUserEntity.setCname(ZalneVoGlobal.getInst().getBbsUser().getUserName());
                } else {
                    String phone = ZalneVoGlobal.getInst().getUser().getMobile();
                    imUserEntity.setCname(phone.substring(0, phone.length() - phone.substring(3).length()) + "****" + phone.substring(7));
                }

            }
        }
    }
}
