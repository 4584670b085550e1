/*
 * Loads one page of bargain records, paged by a record id, and parses the reply into
 * BargainRecordEntity objects plus a total count. getRequestParams adds lastId to the base
 * parameters. This request instance holds the session id and exposes it through getSessionId and
 * setSessionId. BargainApiListResponse reads "result.total" and the "result.items" array.
 */
package com.fenrivo.zalnevo.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;
import com.zalnevo.generator.entity.BargainRecordEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InfoApiBargainList extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL="/personal/bargain/list";
    private String mSessionId;
    /**
     * Paging cursor sent as lastId. The reply items carry an "id" that the parser stores with
     * setLastId, so the next page can be asked for with the last entity's lastId.
     */
    private int mLastId;

    public InfoApiBargainList(int lastId, String sessionId) {
        super(RELATIVE_URL);
        mSessionId = sessionId;
        mLastId = lastId;
    }

    @Override
    protected HttpParams getRequestParams() {
        // Builds on the base parameters rather than a new set, so whatever the base puts in is
        // kept and lastId is added.
        HttpParams params=super.getRequestParams();
        params.put("lastId",mLastId);
        return params;
    }

    /**
     * The session id lives in this request rather than in the base class: the value given to the
     * constructor is returned until setSessionId replaces it.
     */
    @Override
    public String getSessionId() {
        return mSessionId;
    }

    @Override
    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        return new BargainApiListResponse(jsonObject);
    }

    public class BargainApiListResponse extends FenrivoBasicResponse {
        public final List<BargainRecordEntity> mListEntities;
        public final int mTotal;

        public BargainApiListResponse(JSONObject response) throws JSONException {
            super(response);
            mListEntities = new ArrayList<>();

            JSONObject result = response.getJSONObject("result");
            // total comes from the reply, not from items.length(), so it can be larger than the
            // size of this page.
            mTotal = result.getInt("total");
            JSONArray jsonArray = result.getJSONArray("items");

            for (int index=0; index<jsonArray.length(); index++){
                JSONObject obj = jsonArray.getJSONObject(index);
                BargainRecordEntity entity = new BargainRecordEntity();

                // Every key read below is required. A missing key, or a value of the wrong type,
                // throws JSONException and fails the whole page.
                entity.setEqid(obj.getInt("eqId"));
                entity.setLastId(obj.getInt("id"));
                entity.setEqTitle(obj.getString("eqTitle"));
                entity.setEqTimeInfo(obj.getString("eqTimeInfo"));

                entity.setAreaInfo(obj.getString("areaInfo"));

                entity.setDetailUrl(obj.getString("detailUrl"));

                entity.setMidImageUrl(obj.getString("midImageUrl"));

                entity.setShowInspect(obj.getBoolean("showInspect"));
                entity.setShowQuality(obj.getBoolean("showQuality"));


                entity.setPhoneNum(obj.getString("phoneNum"));
                entity.setBargainTimeStr(obj.getString("bargainTimeStr"));
                entity.setOriginalPrice(obj.getString("originalPrice"));
                entity.setExpectPrice(obj.getString("expectPrice"));

                // The time comes from the local clock at parse time, not from the reply.
                entity.setModelCreateTime(System.currentTimeMillis());

                mListEntities.add(entity);
            }
        }
    }
}
