/*
 * Requests an estimated price range for the equipment described by category, brand, model, out
 * date, hours and province, using method code 2. The session id goes through getSessionId for the
 * base class to add as a common field, and the reply's "result.evaluatePriceRange" string is
 * exposed on the response object.
 */
package com.fenrivo.zalnevo.api;

import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 估价
 */
public class InfoApiEvaluatePrice extends ZalneVoServerByVoApi {
    private static final String PATH = "/evaluatePrice/getEvaluatePriceRange";

    private final String categoryId;
    private final String brandId;
    private final String modelId;
    private final int outDate;
    private final String hours;
    private final String province;
    /**
     * Not final, unlike the other fields, so setSessionId can replace it before the request is
     * built.
     */
    private String sessionId;

    public InfoApiEvaluatePrice(String categoryId, String brandId, String modelId, int outDate, String hours, String province, String sessionId) {
        super(PATH);
        this.categoryId = categoryId;
        this.brandId = brandId;
        this.modelId = modelId;
        this.hours = hours;
        this.outDate = outDate;
        this.province = province;

        this.sessionId = sessionId;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        params.put("categoryId", categoryId);
        params.put("brandId", brandId);
        params.put("modelId", modelId);
        // Appending "" turns the int into its decimal text, e.g. 7 becomes "7".
        params.put("outDate", outDate + "");
        params.put("hours", hours);
        params.put("province", province);
        return params;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    protected int getRequestMethod() {
        return 2;
    }

    @Override
    protected FenrivoBasicResponse parseResponse(JSONObject json) throws JSONException {
        return new InfoApiEvaluatePriceReponse(json);
    }


    public class InfoApiEvaluatePriceReponse extends FenrivoBasicResponse {

        public String evaluatePriceRange;

        public InfoApiEvaluatePriceReponse(JSONObject json) throws JSONException {
            super(json);
            JSONObject result = json.getJSONObject("result");
            // getString throws when the key is absent, so a reply with no range fails parsing
            // instead of leaving the field null.
            evaluatePriceRange = result.getString("evaluatePriceRange");
        }
    }

}
