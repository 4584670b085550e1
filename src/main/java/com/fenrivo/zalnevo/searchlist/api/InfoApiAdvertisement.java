/*
 * Requests the "/login/advertisement" endpoint and turns its "result" array into a list of
 * AdvertisementEntity objects. The base class passes the reply JSON to parseReponse, which builds
 * the inner response. That response's constructor reads each array element's fields and stamps
 * every entity with the local parse time.
 */
package com.fenrivo.zalnevo.searchlist.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.zalnevo.generator.entity.AdvertisementEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InfoApiAdvertisement extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/login/advertisement";

    public class InfoApiAdvertisementResponse extends FenrivoBasicResponse {
        public final List<AdvertisementEntity> mList = new ArrayList<>();

        public InfoApiAdvertisementResponse(JSONObject jsonObject) throws JSONException {
            super(jsonObject);
            // Without a "result" key the list stays empty. With one, each element must carry all
            // five keys read below, or getString, getInt or getLong throws and the whole parse
            // fails.
            if (jsonObject.has("result")) {
                JSONArray resultArray = jsonObject.getJSONArray("result");
                for (int index = 0; index < resultArray.length(); index++) {
                    AdvertisementEntity entity = new AdvertisementEntity();
                    JSONObject subObject = resultArray.getJSONObject(index);
                    entity.setImgUrl(subObject.getString("imgUrl"));
                    entity.setJumpUrl(subObject.getString("jumpUrl"));
                    entity.setPosition(subObject.getInt("position"));
                    entity.setEndTime(subObject.getLong("endTime"));
                    // Set from the local clock at parse time, not from a server value.
                    entity.setModelCreateTime(System.currentTimeMillis());
                    entity.setTypeName(subObject.getString("typeName"));
                    mList.add(entity);
                }
            }
        }
    }

    public InfoApiAdvertisement() {
        super(RELATIVE_URL);
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        return new InfoApiAdvertisementResponse(jsonObject);
    }
}
