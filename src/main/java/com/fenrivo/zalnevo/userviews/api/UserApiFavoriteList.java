/*
 * Fetches one page of the user's favorites from /personal/favorite/list/{page} under the session
 * passed in. It parses the result into FavorEntity objects plus a total count. The page number is
 * in the URL path: getUrl replaces the @page placeholder with mPage each time it is called.
 */
package com.fenrivo.zalnevo.userviews.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.zalnevo.generator.entity.FavorEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserApiFavoriteList extends ZalneVoServerByVoApi {

    private static final String RELATIVE_URL = "/personal/favorite/list/@page";

    private static final String REUQEST_PARAMS_PAGE = "@page";

    private int mPage;
    private String mSessionId;

    public UserApiFavoriteList(int page, String sessionId) {
        super(RELATIVE_URL);
        mPage = page;
        mSessionId = sessionId;
    }

    @Override
    public String getUrl() {
        // For page 3 the path becomes "/personal/favorite/list/3". String.replace substitutes
        // every occurrence of "@page".
        return super.getUrl().replace(REUQEST_PARAMS_PAGE, Integer.toString(mPage));
    }

    @Override
    public String getSessionId() {
        return mSessionId;
    }

    @Override
    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
        return new UserApiFavoriteListResponse(response);
    }

    public class UserApiFavoriteListResponse extends FenrivoBasicResponse {
        public List<FavorEntity> mEntityList = null;

        /**
         * mTotal is the server's total field, so it can differ from mEntityList's size, which
         * counts only the items on this page.
         */
        public final int mTotal;

        public UserApiFavoriteListResponse(JSONObject response) throws JSONException {
            super(response);
            // The list is created before result is read, so it is never null once the constructor
            // returns.
            mEntityList = new ArrayList<>();
            JSONObject result =  response.getJSONObject("result");
            mTotal = result.getInt("total");
            JSONArray items = result.getJSONArray("items");
            // Every key below is read with a getter that throws if the key is missing or has the
            // wrong type, so one incomplete item fails the whole page.
            for (int i = 0; i < items.length(); i = i + 1) {
                FavorEntity entity = new FavorEntity();
                JSONObject object = items.getJSONObject(i);
                entity.setEqId(object.getInt("eqId"));
                entity.setEqTitle(object.getString("eqTitle"));
                entity.setPriceInfo(object.getString("priceInfo"));
                entity.setAreaInfo(object.getString("areaInfo"));
                entity.setEqTimeInfo(object.getString("eqTimeInfo"));
                entity.setShowSold(object.getBoolean("showSold"));
                entity.setMidImageUrl(object.getString("midImageUrl"));
                entity.setDetailUrl(object.getString("detailUrl"));
                // The JSON keys showInspect and showQuality feed setIsInspect and setIsQuality.
                entity.setIsInspect(object.getBoolean("showInspect"));
                entity.setIsQuality(object.getBoolean("showQuality"));
                // Each entity is stamped with the time it was parsed, in milliseconds since the
                // epoch, not with any time sent by the server.
                entity.setModelCreateTime(System.currentTimeMillis());
                mEntityList.add(entity);
            }
        }
    }
}
