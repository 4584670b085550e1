/*
 * Fetches every VIP level. The base class hands the server's JSON to parseReponse, which wraps it
 * in VipLevelResponse, where Gson turns the "result" array into a list of VipLevelEntity.
 */
package com.fenrivo.zalnevo.api.usercenter;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.entity.usercenter.VipLevelEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VipAllLevel extends ZalneVoServerByVoApi{

    private static final String RELATIV_URL = "/app/vip/getAllLevel";

    public VipAllLevel() {
        super(RELATIV_URL);
    }

    public static class VipLevelResponse extends FenrivoBasicResponse {

        public List<VipLevelEntity> vipLevelEntities;

        public VipLevelResponse(JSONObject object) throws JSONException {
            super(object);
            // getJSONArray throws JSONException when "result" is missing or is not an array, so
            // such a reply fails parsing rather than giving an empty list.
            JSONArray array = object.getJSONArray("result");

            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // VipLevelEntity objects instead of plain maps.
            vipLevelEntities = gson.fromJson(array.toString(),new TypeToken<List<VipLevelEntity>>(){}.getType());
        }
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        return new VipLevelResponse(jsonObject);
    }

}
