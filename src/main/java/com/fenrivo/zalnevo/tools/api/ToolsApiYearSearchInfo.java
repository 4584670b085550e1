/*
 * Looks up year information for one category, brand, model and serial code and returns the
 * matching descriptions. The values stored by the constructor become request parameters.
 * parseReponse builds the inner response, which reads the result.items array into a list.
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
 * 年份查询
 */

public class ToolsApiYearSearchInfo extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/yearQuery/search";
    private int mCategoryId;
    private int mBrandId;
    private int mModelId;
    private String mSearialCode;


    public ToolsApiYearSearchInfo(int mCategoryId, int mBrandId, int mModelId, String mSearialCode) {
        super(RELATIVE_URL);
        this.mCategoryId = mCategoryId;
        this.mBrandId = mBrandId;
        this.mModelId = mModelId;
        this.mSearialCode = mSearialCode;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        params.put("categoryId", mCategoryId);
        params.put("brandId", mBrandId);
        params.put("modelId", mModelId);
        // The field spelled mSearialCode is sent under the key serialCode.
        params.put("serialCode", mSearialCode);

        return params;
    }

    /**
     * 解析Response
     */
    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        return new ToolsApiYearSearchInfoResponse(jsonObject);
    }

    public class ToolsApiYearSearchInfoResponse extends FenrivoBasicResponse {


        public final List<String> mYearDesc = new ArrayList<>();

        /**
         * Items are copied in array order, and an empty array gives an empty list; a missing
         * result or items key throws JSONException. The list is final, so callers can read it but
         * cannot replace it.
         */
        public ToolsApiYearSearchInfoResponse(JSONObject jsonObject) throws JSONException {
            super(jsonObject);


            JSONArray jsonArray = jsonObject.getJSONObject("result").getJSONArray("items");


            for (int i = 0; i < jsonArray.length(); i++) {
                mYearDesc.add(jsonArray.getString(i));
            }
        }
    }
}
