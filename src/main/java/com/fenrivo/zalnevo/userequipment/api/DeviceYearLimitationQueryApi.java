/*
 * Asks the server for the permitted manufacture-year range of a brand and model. A model id
 * containing underscores is cut down to its last segment before both ids are sent as request
 * parameters. YearLimitationResponse sets bLimited only when a result object is present. It then
 * fills limitLow from startDate and limitHigh from endDate, with limitHigh defaulting to the
 * current year.
 */
package com.fenrivo.zalnevo.userequipment.api;

import android.text.TextUtils;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.utils.TimeUtils;

import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceYearLimitationQueryApi extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/app/eq/getBrandDate";

    private String brandId;
    private String modelId;

    public DeviceYearLimitationQueryApi(String brandId, String modelId) {
        super(RELATIVE_URL);
        this.brandId = brandId;
        this.modelId = modelId;
        // For example, "12_345" is sent as "345", and "12_" is sent as "12", because split drops
        // trailing empty strings. A null modelId throws here.
        if(modelId.contains("_")){
            final String[] splits = modelId.split("_");
            //此处要改成API中modelId的格式数据
            this.modelId = splits[splits.length-1];
        }
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams httpParams = super.getRequestParams();
        httpParams.put("brandId", brandId);
        httpParams.put("modelId", modelId);
        return httpParams;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        return new YearLimitationResponse(jsonObject);
    }

    public class YearLimitationResponse extends FenrivoBasicResponse {
        public boolean bLimited = false;
        public int limitLow;
        public int limitHigh;

        public YearLimitationResponse(JSONObject src) throws JSONException {
            super(src);
            String analysisResult = src.getString("result");

            // A JSON null reads back as the text "null", so both that and an empty value leave
            // bLimited false and both limits at 0.
            if(TextUtils.isEmpty(analysisResult)	||	"null".equals(analysisResult))
                return;

            JSONObject result = src.getJSONObject("result");
            bLimited = true;
            String sStartDate = result.getString("startDate");

            if(!TextUtils.isEmpty(sStartDate) && !"null".equals(sStartDate)) {
                // getInt also accepts a numeric string such as "2008". When startDate is empty or
                // null, limitLow stays 0.
                limitLow = result.getInt("startDate");
            }

            String sEndDate = result.getString("endDate");

            // This default applies whether endDate is missing, empty, null or unparseable.
            limitHigh = TimeUtils.getCurrentYear();//默认为当前年份

            if(!TextUtils.isEmpty(sEndDate) && !"null".equals(sEndDate)) {
                try {
                    // The 至今 marker maps to the current year, and "2015" maps to 2015. Any other
                    // text fails parseInt and falls back to the current year in the catch.
                    limitHigh = "至今".equals(sEndDate.trim()) ? TimeUtils.getCurrentYear() : Integer.parseInt(sEndDate);
                } catch (Exception e) {
                    limitHigh = TimeUtils.getCurrentYear();
                }
            }
        }
    }

    @Override
    protected int getHttpRequestType() {
        return 2;
    }

}
