/*
 * Requests one page of the user's favorited equipment and parses the reply into FavorEntity
 * objects. getUrl writes the page number into the URL path. The tag passed in is returned as the
 * session id until setSessionId replaces it. No extra request parameters or method code are set
 * here, so both come from the base class.
 */
package com.fenrivo.zalnevo.api;

import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.dao.FavorEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserApiFavoriteList extends ZalneVoServerByVoApi {

    private static final String PAGE_TOKEN = "@page";
    private static final String LIST_PATH = "/personal/favorite/list/@page";

    private int page;
    private String tag;

    public UserApiFavoriteList(int page, String tag) {
        super(LIST_PATH);

        this.page = page;
        this.tag = tag;
    }


    @Override
    public String getUrl() {
        // Every @page in the URL becomes the decimal page number, so page 1 gives
        // .../personal/favorite/list/1.
        return super.getUrl().replace(PAGE_TOKEN, Integer.toString(page));
    }

    @Override
    public String getSessionId() {
        return tag;
    }


    @Override
    public void setSessionId(String tag) {
        this.tag = tag;
    }


    @Override
    protected FenrivoBasicResponse parseResponse(JSONObject response) throws JSONException {
        return new UserApiFavoriteListResponse(response);
    }

    public class UserApiFavoriteListResponse extends FenrivoBasicResponse {

        /**
         * Starts null and is replaced with a fresh list in the constructor, so a fully built
         * response never exposes null; unlike total, it is not final.
         */
        public List<FavorEntity> items = null;

        public final int total;

        public UserApiFavoriteListResponse(JSONObject json) throws JSONException {
            super(json);
            items = new ArrayList<FavorEntity>();
            JSONObject result = json.getJSONObject("result");
            total = result.getInt("total");
            JSONArray jsonArr = result.getJSONArray("items");
            // Builds one FavorEntity per element; a missing key or mistyped value throws
            // JSONException, and the constructor fails without returning a partial list.
            for (int i = 0; i < jsonArr.length(); i++) {
                FavorEntity favorEntity = new FavorEntity();
                JSONObject obj = jsonArr.getJSONObject(i);
                favorEntity.setEqId(obj.getInt("eqId"));
                favorEntity.setCategory(obj.getString("category"));
                favorEntity.setBrand(obj.getString("brand"));
                favorEntity.setModel(obj.getString("model"));
                favorEntity.setPrice(obj.getString("price"));
                favorEntity.setProvince(obj.getString("province"));
                favorEntity.setCity(obj.getString("city"));
                // Several JSON keys differ from the setter names here and below: outDate,
                // imagePath1 to imagePath3, showInspect and showQuality map to setOutdate, the
                // setImagepath setters, setIsInspect and setIsQuality.
                favorEntity.setOutdate(obj.getString("outDate"));
                favorEntity.setStatus(obj.getString("status"));
                favorEntity.setStatusId(obj.getInt("statusId"));
                favorEntity.setImagepathone(obj.getString("imagePath1"));
                favorEntity.setImagepathtwo(obj.getString("imagePath2"));
                favorEntity.setImagepaththree(obj.getString("imagePath3"));
                favorEntity.setPercent(obj.getInt("percent"));
                favorEntity.setHttpUrl(obj.getString("httpUrl"));
                favorEntity.setHours(obj.getInt("hours"));
                favorEntity.setIsInspect(obj.getBoolean("showInspect"));
                favorEntity.setIsQuality(obj.getBoolean("showQuality"));
                favorEntity.setModelCreateTime(System.currentTimeMillis());
                items.add(favorEntity);
            }
        }
    }


}
