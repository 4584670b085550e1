/*
 * Requests the VIP info. parseReponse wraps the reply in VipResponse, which reads the "result"
 * object and maps it to a VipEntity with Gson.
 */
package com.fenrivo.zalnevo.api.usercenter;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.entity.usercenter.VipEntity;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class VipApi extends ZalneVoServerByVoApi{

    private static final String RELATIV_URL = "/app/vip/getVipInfo";

    public VipApi() {
        super(RELATIV_URL);
    }

    public static class VipResponse extends FenrivoBasicResponse {

        public VipEntity vipEntity;

        public VipResponse(JSONObject object) throws JSONException {
            super(object);
            // getJSONObject throws JSONException if "result" is absent or not an object, so such a
            // reply fails parsing instead of leaving vipEntity null.
            JSONObject o = object.getJSONObject("result");

            Gson gson = new Gson();
            // The org.json object goes through its string form because Gson cannot read org.json
            // trees directly.
            vipEntity = gson.fromJson(o.toString(),VipEntity.class);
        }
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        return new VipResponse(jsonObject);
    }

}
