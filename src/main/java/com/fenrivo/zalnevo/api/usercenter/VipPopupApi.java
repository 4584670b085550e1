/*
 * Asks the isVip endpoint whether to show the VIP popup. The reply's "result" field is read as a
 * string and exposed as vipUrl on the parsed response.
 */
package com.fenrivo.zalnevo.api.usercenter;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * vip弹窗接口
 */
public class VipPopupApi extends ZalneVoServerByVoApi{
    private static final String RELATIV_URL = "/app/vip/isVip";

    public VipPopupApi() {
        super(RELATIV_URL);
    }

    public static class VipResponse extends FenrivoBasicResponse {

        public String vipUrl;

        public VipResponse(JSONObject object) throws JSONException {
            super(object);
            // getString throws JSONException when "result" is missing, so the whole response fails
            // to parse.
            vipUrl = object.getString("result");
        }
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        return new VipResponse(jsonObject);
    }

}
