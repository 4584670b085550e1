/*
 * Sends category, brand, model, year, hours and province, all fixed at construction, as parameters
 * to a relative evaluate-price path and parses the reply into one price-range string.
 * getRequestParams adds these to the base class's parameters instead of replacing them, and
 * parseReponse wraps the JSON reply in the nested response type. The session id is the only field
 * that can change after construction.
 */
package com.fenrivo.zalnevo.publish.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoApiEvaluatePrice extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/evaluatePrice/getEvaluatePriceRange";

    private final String mCategoryId;
    private final String mBrandId;
    private final String mModelId;
    /**
     * The year argument is kept as an int and sent under the outDate key.
     */
    private final int mOutDate;
    private final String mHours;
    private final String mProvinceId;

    /**
     * Not final, unlike the other fields, because setSessionId can replace it after construction.
     */
    private String mSessionId;

    public InfoApiEvaluatePrice(String categoryId, String brandId, String modelId,
                                int year,
                                String hours,
                                String provinceId,
                                String sessionId) {
        super(RELATIVE_URL);
        mCategoryId = categoryId;
        mBrandId = brandId;
        mModelId = modelId;
        mOutDate = year;
        mHours = hours;
        mProvinceId = provinceId;

        mSessionId = sessionId;
    }

    @Override
    protected HttpParams getRequestParams(){
        HttpParams params = super.getRequestParams();
        params.put("categoryId",mCategoryId);
        params.put("brandId",mBrandId);
        params.put("modelId",mModelId);
        // Concatenating with "" turns the int into text, so a year of 2015 is sent as "2015".
        params.put("outDate",""+mOutDate);
        params.put("hours",mHours);
        params.put("province",mProvinceId);
        return params;
    }


    @Override
    public String getSessionId() {
        return mSessionId;
    }

    @Override
    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }


    /**
     * Being a non-static inner class, each response keeps a reference to the request that created
     * it.
     */
    public class InfoApiEvaluatePriceReponse extends FenrivoBasicResponse{

        public String mEvaluatePriceRange;

        public InfoApiEvaluatePriceReponse(JSONObject jsonObject) throws JSONException {
            super(jsonObject);
            // getJSONObject and getString throw JSONException if "result" or "evaluatePriceRange"
            // is missing, so an incomplete reply fails parsing instead of leaving the field null.
            mEvaluatePriceRange  = jsonObject.getJSONObject("result").getString("evaluatePriceRange");
        }

    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        return new InfoApiEvaluatePriceReponse(jsonObject);
    }

    @Override
    protected int getHttpRequestType() {
        return 2;
    }
}
