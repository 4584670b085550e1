/*
 * Fetches the list of service forums and maps each JSON item to a BbsServiceForumEntity.
 * getRequestParams only adds the mod value to the base parameters. parseReponse hands the reply to
 * the nested response class, which fills mEntityList in the order the server lists the forums.
 */
package com.fenrivo.zalnevo.api.bbs;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import com.kymjs.rxvolley.client.HttpParams;
import com.zalnevo.generator.entity.BbsServiceForumEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取服务版块
 *
 * tbbapi.php/?mod=getServiceForums
 */
public class BbsUserApiGetServiceForums extends BbsServerApi {

    private static final String RELATIVE_URL = "/tbbapi.php";

    public BbsUserApiGetServiceForums() {
        super(RELATIVE_URL);
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        params.put("mod", "getServiceForums");

        return params;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
        return new BbsUserApiGetServiceForumsResponse(response);
    }

    public class BbsUserApiGetServiceForumsResponse extends FenrivoBasicResponse {

        /**
         * Filled in the constructor, and stays empty when items is an empty array.
         */
        public List<BbsServiceForumEntity> mEntityList = new ArrayList<>();

        public BbsUserApiGetServiceForumsResponse(JSONObject response) throws JSONException {
            super(response);

            // A missing items array or any missing field throws JSONException, so one bad forum
            // entry fails the whole response rather than being skipped.
            JSONArray jsonArray = response.getJSONArray("items");
            for (int i = 0; i < jsonArray.length(); i++) {
                BbsServiceForumEntity entity = new BbsServiceForumEntity();
                JSONObject object = jsonArray.getJSONObject(i);
                entity.setFid(object.getInt("fid"));
                entity.setFname(object.getString("fname"));
                entity.setDesc(object.getString("desc"));
                entity.setIconurl(object.getString("iconurl"));
                entity.setTotalnum(object.getInt("totalnum"));
                entity.setTodaynum(object.getInt("todaynum"));
                // Each entity gets its own clock read, so times can differ slightly within one
                // list.
                entity.setModelCreateTime(System.currentTimeMillis());
                mEntityList.add(entity);
            }
        }
    }
}
