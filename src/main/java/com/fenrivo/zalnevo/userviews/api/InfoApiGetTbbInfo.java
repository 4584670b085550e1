/*
 * Looks up a user by bbsId at /user/getIdByBbsId, with the id placed in the URL query. Once the
 * response parses, the global user in ZalneVoGlobal is replaced with a UserEntity built from the
 * result object.
 */
package com.fenrivo.zalnevo.userviews.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.entity.UserEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoApiGetTbbInfo extends ZalneVoServerByVoApi {

    private static final String RELATIVE_URL = "/user/getIdByBbsId?bbsId=%1$s&uid=%2$s";

    private String bbsId;

    public InfoApiGetTbbInfo(String bbsId) {
        // bbsId fills both %1$s and %2$s, so bbsId "42" yields
        // "/user/getIdByBbsId?bbsId=42&uid=42". String.format does not URL-encode the value.
        super(String.format(RELATIVE_URL, bbsId, bbsId));
        this.bbsId = bbsId;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
        InfoApiGetTbbInfoResponse ret = new InfoApiGetTbbInfoResponse(response);
        return ret;
    }

    public class InfoApiGetTbbInfoResponse extends FenrivoBasicResponse {

        public InfoApiGetTbbInfoResponse(JSONObject response) throws JSONException {
            super(response);
            // Parsing has a side effect: ZalneVoGlobal's user is overwritten as soon as this
            // response is built.
            ZalneVoGlobal.getInst().setUser(UserEntity.newInstance(response.getJSONObject("result")));
        }
    }

    @Override
    protected int getHttpRequestType() {
        return 2;
    }
}
