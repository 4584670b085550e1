/*
 * Fetches the news list from the news endpoint and adds no request parameters beyond the inherited
 * ones. The session id is held per instance and can be replaced through setSessionId. The response
 * class expects "result" to be a JSON array and builds one news entity per element.
 */
package com.fenrivo.zalnevo.league.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.league.entity.LeagueUnionerNewsEntity;
import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeagueInfoApiUnionerNews extends ZalneVoServerByVoApi{

    private static final String RELATIVE_URL = "/unioner/news";
    private String mSessionId;
    public LeagueInfoApiUnionerNews(String sessionId){
        super(RELATIVE_URL);
        mSessionId = sessionId;

    }
    @Override
    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }



    @Override
    public String getSessionId() {
        return mSessionId;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
        return new LeagueInfoApiUnionerNewsResponse(response);
    }
    public class LeagueInfoApiUnionerNewsResponse extends FenrivoBasicResponse{
        /**
         * Holds one entity per element of result, in server order; it is empty when the array is
         * empty.
         */
        public final List<LeagueUnionerNewsEntity> mListNews;
        public LeagueInfoApiUnionerNewsResponse(JSONObject jobject) throws JSONException {
            super(jobject);
            // getJSONArray throws JSONException when result is missing or is not an array, so no
            // response object is built.
            JSONArray mJSONArray = jobject.getJSONArray("result");
            mListNews = new ArrayList<LeagueUnionerNewsEntity>();
            for (int i = 0; i < mJSONArray.length(); i++) {
                JSONObject arrayObject = mJSONArray.getJSONObject(i);

                LeagueUnionerNewsEntity entity = new LeagueUnionerNewsEntity();
                String  title = arrayObject.getString("title");
                String content = arrayObject.getString("content");
                String link = arrayObject.getString("link");
                String createTimeStr = arrayObject.getString("createTimeStr");
                entity.setTitle(title);
                entity.setContent(content);
                entity.setLink(link);
                entity.setCreateTimeStr(createTimeStr);
                // Stamped with the device clock at parse time rather than taken from the server,
                // so every item of one reply gets nearly the same time.
                entity.setModelCreateTime(System.currentTimeMillis());
                mListNews.add(entity);
            }

        }
    }
}
