/*
 * Fetches one page of point records. The page number given to the constructor goes into the
 * request with a fixed page size. The reply's result object is turned into page counters plus a
 * list of PointItemEntity, each built with Gson.
 */
package com.fenrivo.zalnevo.userviews.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.userviews.entity.PointItemEntity;
import com.google.gson.Gson;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取积分信息列表
 */
public class InfoApiGetPointList extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/personal/integral/list";
    private int pageIndex = 1;

    public InfoApiGetPointList(int pageIndex) {
        super(RELATIVE_URL);
        this.pageIndex = pageIndex;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        params.put("pageIndex", this.pageIndex);
        // The page size is fixed here, so each page holds at most 20 records and totalPage depends
        // on this number.
        params.put("pageSize", 20);
        return params;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject object) throws JSONException {
        return new InfoApiGetPointListResponse(object);
    }

    @Override
    protected int getHttpRequestType() {
        return 1;
    }

    public class InfoApiGetPointListResponse extends FenrivoBasicResponse {

        public int pageIndex = 1;
        public int totalPage = 0;
        public List<PointItemEntity> entityList = new ArrayList<PointItemEntity>();

        public InfoApiGetPointListResponse(JSONObject orgJsonObject) throws JSONException {
            super(orgJsonObject);
            JSONObject result = orgJsonObject.getJSONObject("result");
            // These values are taken from the server's reply, not from the request. getJSONObject
            // and getInt throw JSONException if a key is absent, which fails the whole parse.
            this.pageIndex = result.getInt("pageIndex");
            this.totalPage = result.getInt("totalPage");
            JSONArray dataArray = result.getJSONArray("datas");
            for (int index = 0; index < dataArray.length(); index++) {
                // getString returns an object element as its JSON text, which Gson then maps onto
                // the entity. An empty datas array leaves entityList empty.
                String itemObjString = dataArray.getString(index);
                Gson gson = new Gson();
                PointItemEntity pointEntity = gson.fromJson(itemObjString, PointItemEntity.class);
                this.entityList.add(pointEntity);
            }

        }
    }

}
