/*
 * Fetches a user's coupon list and maps each JSON item to a MyCouponDataEntity with Gson. The user
 * id fills the path placeholder, and the response class walks the array.
 */
package com.fenrivo.zalnevo.api.usercenter;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.entity.MyCouponDataEntity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description： 获取优惠券信息
 */
public class InfoApiGetCouponList extends ZalneVoServerByVoApi {

    private static final String RELATIVE_URL = "/app/couponList/{userId}";

    private String userId;

    public InfoApiGetCouponList(String userId) {
        super(RELATIVE_URL);
        this.userId = userId;
    }

    @Override
    public String getUrl() {
        // "{userId}" is replaced with the id string as given, so "58" yields "/app/couponList/58".
        // A null id makes String.replace throw.
        return super.getUrl().replace("{userId}", userId);
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
        return new InfoApiGetCouponListResponse(response);
    }


    public class InfoApiGetCouponListResponse extends FenrivoBasicResponse {

        public List<MyCouponDataEntity> entityList;

        public InfoApiGetCouponListResponse(JSONObject jsonObject) throws JSONException {
            super(jsonObject);
            entityList = new ArrayList<>();
            // The array is read from the top-level "items" key, not from "result". When that key
            // is absent the list stays empty rather than null.
            if (!jsonObject.has("items")) {
                return;
            }
            JSONArray list = jsonObject.getJSONArray("items");
            for (int i = 0; i < list.length(); i++) {
                Gson gson = new Gson();
                MyCouponDataEntity entity = gson.fromJson(list.get(i).toString(), MyCouponDataEntity.class);
                entityList.add(entity);
            }
        }
    }
}
