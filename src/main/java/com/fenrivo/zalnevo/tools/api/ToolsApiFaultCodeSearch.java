/*
 * Sends a fault-code lookup for one category, brand and model and collects the returned
 * descriptions as strings. The constructor stores the four query values, and getRequestParams adds
 * them plus type 1 to the base parameters. parseReponse then builds the inner response, which
 * reads result.items.
 */
package com.fenrivo.zalnevo.tools.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 故障码查询
 */

public class ToolsApiFaultCodeSearch extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/faultCode/search";
    private int mCategoryId;
    private int mBrandId;
    private int mModelId;
    private String mFaultCode;


    public ToolsApiFaultCodeSearch(int mCategoryId, int mBrandId, int mModelId, String mFaultCode) {
        super(RELATIVE_URL);
        this.mCategoryId = mCategoryId;
        this.mBrandId = mBrandId;
        this.mModelId = mModelId;
        this.mFaultCode = mFaultCode;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        // The ids go out exactly as given; nothing here checks for zero or negative values.
        params.put("categoryId", mCategoryId);
        params.put("brandId", mBrandId);
        params.put("modelId", mModelId);
        params.put("faultCode", mFaultCode);
        params.put("type",1);

        return params;
    }

    /**
     * 解析Response
     */
    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        return new FaultCodeSearchResponse(jsonObject);
    }

    public class FaultCodeSearchResponse extends FenrivoBasicResponse {


        public final List<String> mFaultCodeDescList = new ArrayList<>();

        /**
         * An empty items array leaves the list empty rather than failing, while a missing result
         * or items key throws JSONException. The list is final and is filled once, in array order.
         */
        public FaultCodeSearchResponse(JSONObject jsonObject) throws JSONException {
            super(jsonObject);


            JSONArray jsonArray = jsonObject.getJSONObject("result").getJSONArray("items");


            for (int i = 0; i < jsonArray.length(); i++) {
                mFaultCodeDescList.add(jsonArray.getString(i));
            }
        }
    }
}
