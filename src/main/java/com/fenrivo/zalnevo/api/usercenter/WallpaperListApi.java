/*
 * Requests one page of 20 wallpaper items and parses the reply into a WallpaperResponse holding
 * the page index, the total record count and the items. The page number is clamped to at least 1
 * and is written into the query string when getUrl formats the URL.
 */
package com.fenrivo.zalnevo.api.usercenter;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.entity.usercenter.WallpaperItemEntity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WallpaperListApi extends ZalneVoServerByVoApi {

    /**
     * getUrl fills %1$s with the page number, and the page size is fixed at 20.
     */
    private static final String RELATIVE_URL = "/app/material/page?pageIndex=%1$s&pageSize=20";
    private int mPage;

    public WallpaperListApi(int page) { //page = 1表示第一页
        super(RELATIVE_URL);

        mPage = page;
        // Zero or a negative page becomes 1, the first page.
        if (mPage < 1) {
            mPage = 1;
        }
    }

    @Override
    public String getUrl() {
        // Example: with mPage 3 the query becomes pageIndex=3&pageSize=20.
        return String.format(super.getUrl(), mPage);
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        return new WallpaperResponse(jsonObject);
    }

    public static class WallpaperResponse extends FenrivoBasicResponse {

        public int pageIndex;
        public int totalRecord;
        public List<WallpaperItemEntity> mList = new ArrayList<>();

        public WallpaperResponse(JSONObject jObj) throws JSONException {
            super(jObj);
            // The "data" object and its "datas" array must be present or a JSONException is
            // thrown, while pageIndex and totalRecord default to 0 when absent.
            JSONObject result = jObj.getJSONObject("data");

            pageIndex = result.has("pageIndex") ? result.getInt("pageIndex") : 0;
            totalRecord = result.has("totalRecord") ? result.getInt("totalRecord") : 0;
            JSONArray array = result.getJSONArray("datas");
            for (int i = 0; i < array.length(); i += 1) {
                // Each array element is read back as a string and mapped to an entity by Gson.
                WallpaperItemEntity vo = new Gson().fromJson(array.getString(i), WallpaperItemEntity.class);
                mList.add(vo);
            }
        }
    }

}
