/*
 * Requests the advertisement list and turns the reply into AdvertisementEntity objects.
 * parseReponse wraps the reply JSON in an InfoApiAdvertisementResponse, and its constructor reads
 * the "result" array entry by entry into mList.
 */
package com.fenrivo.zalnevo.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.zalnevo.generator.entity.AdvertisementEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载广告页
 */

public class InfoApiAdvertisement extends ZalneVoServerByVoApi {

    private static final String RELATIVE_URL="/login/advertisement";

    public InfoApiAdvertisement() {
        super(RELATIVE_URL);
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        return new InfoApiAdvertisementResponse(jsonObject);
    }

    public class InfoApiAdvertisementResponse extends FenrivoBasicResponse {

        public final List<AdvertisementEntity> mList;

        public InfoApiAdvertisementResponse(JSONObject response) throws JSONException {
            super(response);
            mList = new ArrayList<>();

            // A reply without "result" leaves mList empty instead of throwing. When the key is
            // present, every element must carry each field read below, or the getter throws
            // JSONException and the whole response fails.
            if(response.has("result")){
                JSONArray array = response.getJSONArray("result");
                for(int i=0; i<array.length(); i++){
                    AdvertisementEntity entity = new AdvertisementEntity();
                    JSONObject jsonObj = array.getJSONObject(i);
                    entity.setImgUrl(jsonObj.getString("imgUrl"));
                    entity.setJumpUrl(jsonObj.getString("jumpUrl"));
                    entity.setPosition(jsonObj.getInt("position"));
                    entity.setEndTime(jsonObj.getLong("endTime"));
                    // The time is taken from the local clock at parse time, not from the reply, so
                    // all entries of one reply get nearly the same creation time.
                    entity.setModelCreateTime(System.currentTimeMillis());
                    entity.setTypeName(jsonObj.getString("typeName"));
                    mList.add(entity);
                }
            }
        }
    }
}
