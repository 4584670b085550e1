/*
 * Lists the repair applications of the user behind a session id, returning the total count plus
 * one MyRepairShopRecordEntity per item. The session id is stored per instance and served through
 * getSessionId and setSessionId. The response reads "result.total" first and returns early when it
 * is zero, so an empty result needs no "items" array.
 */
package com.fenrivo.zalnevo.api.repair;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.zalnevo.generator.entity.MyRepairShopRecordEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取用户维修申请列表
 */
public class UserRepairApiList extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/repair/list";

    private String mSessionId;

    public UserRepairApiList(String pSessionId) {
        super(RELATIVE_URL);
        mSessionId = pSessionId;
    }

    @Override
    public String getSessionId() {
        return mSessionId;
    }

    @Override
    public void setSessionId(String pSessionId) {
        this.mSessionId = pSessionId;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonResponse) throws JSONException {
        return new UserRepairApiListResponse(jsonResponse);
    }

    public class UserRepairApiListResponse extends FenrivoBasicResponse {
        public final List<MyRepairShopRecordEntity> mMyRepairList;
        public final int total;

        public UserRepairApiListResponse(JSONObject jsonResponse) throws JSONException {
            super(jsonResponse);

            // Created before the early return, so the final list is never null, only empty when
            // total is 0.
            mMyRepairList = new ArrayList<>();

            JSONObject jo = jsonResponse.getJSONObject("result");

            // total is the server's count and is not checked against the number of items; when it
            // is non-zero, "items" is required.
            total = jo.getInt("total");

            if (total == 0) {
                return;
            }

            JSONArray items = jo.getJSONArray("items");

            for (int i = 0; i < items.length(); i++) {
                JSONObject jo2 = items.getJSONObject(i);
                MyRepairShopRecordEntity entity = new MyRepairShopRecordEntity();
                entity.setShopId(jo2.getInt("shopId"));
                entity.setTypeStr(jo2.getString("typeStr"));
                entity.setName(jo2.getString("name"));
                entity.setAddress(jo2.getString("address"));
                entity.setLongitude(jo2.getString("longitude"));
                entity.setLatitude(jo2.getString("latitude"));
                entity.setImgMid(jo2.getString("imgMid"));
                entity.setImgSma(jo2.getString("imgSma"));
                entity.setLatesMsg(jo2.getString("latestMsg"));
                // The three flags use getBoolean, which accepts a boolean or the string
                // "true"/"false" and throws JSONException for anything else.
                entity.setCanUp(jo2.getBoolean("canUp"));
                entity.setCanDown(jo2.getBoolean("canDown"));
                entity.setCanEdit(jo2.getBoolean("canEdit"));
                entity.setPhotoCount(jo2.getInt("photoCount"));
                // The device clock at parse time, read separately for each row.
                entity.setModelCreateTime(System.currentTimeMillis());

                mMyRepairList.add(entity);
            }

        }
    }
}
