/*
 * Fetches one page of the user's exchange records. The constructor's page number and a fixed page
 * size of 20 go into the request. The reply's result object yields pageIndex, totalPage and a list
 * of MyExchangeItemEntity, decoded item by item with Gson.
 */
package com.fenrivo.zalnevo.userviews.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.userviews.entity.MyExchangeItemEntity;
import com.google.gson.Gson;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取我的兑换列表
 */
public class InfoApiMyExchangeList extends ZalneVoServerByVoApi{

    private static final String RELATIVE_URL="/customerExchange/exchangeOnLineList";

    private int pageIndex = 1;


    public InfoApiMyExchangeList(int pageIndex) {
        super(RELATIVE_URL);
        this.pageIndex = pageIndex;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        // The paging values are appended to the base parameters rather than replacing them, and
        // pageIndex goes out exactly as the caller passed it.
        params.put("pageIndex",this.pageIndex);
        params.put("pageSize", 20);
        return params;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject object) throws JSONException {
        return new MyExchangeListResponse(object);
    }

    @Override
    protected int getHttpRequestType() {
        return 1;
    }

    public class MyExchangeListResponse extends FenrivoBasicResponse{

        public int pageIndex = 1;
        public int totalPage = 0;
        public List<MyExchangeItemEntity> entityList= new ArrayList<>();

        public MyExchangeListResponse(JSONObject orgJsonObject) throws JSONException {
            super(orgJsonObject);
            JSONObject result = orgJsonObject.getJSONObject("result");
            // These counters come from the reply, so a caller can compare pageIndex with totalPage
            // to tell whether more pages remain; for example, page 2 of 3 leaves one more.
            this.pageIndex = result.getInt("pageIndex");
            this.totalPage = result.getInt("totalPage");
            JSONArray dataArray = result.getJSONArray("datas");
            for(int index = 0; index < dataArray.length(); index++)
            {
                // Each element is read back as JSON text and mapped by Gson. A missing datas key
                // throws JSONException before the loop starts.
                String itemObjString = dataArray.getString(index);
                Gson gson = new Gson();
                MyExchangeItemEntity pointEntity = gson.fromJson(itemObjString,MyExchangeItemEntity.class);
                this.entityList.add(pointEntity);
            }

        }
    }
}
