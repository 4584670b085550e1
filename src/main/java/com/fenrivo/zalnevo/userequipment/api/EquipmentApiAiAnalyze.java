/*
 * Builds the AI recognition request on top of the server's base API. The image addresses are sent
 * as one parameter together with the longitude and latitude, and the reply is parsed into
 * AiAnalyzeResponse, whose id UserEquipmentReqImpl passes to its callback.
 */
package com.fenrivo.zalnevo.userequipment.api;

import android.text.TextUtils;

import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

/**
 * AI识别设备：上传的图片地址和位置，应答为识别出的设备id（未识别为空）。
 */
public class EquipmentApiAiAnalyze extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/me/aiAnalyze";

    private List<String> mImages;
    private String mLongitude;
    private String mLatitude;

    public EquipmentApiAiAnalyze(List<String> images, String longitude, String latitude) {
        super(RELATIVE_URL);
        this.mImages = images;
        this.mLongitude = longitude;
        this.mLatitude = latitude;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams httpParams = super.getRequestParams();
        // Joined with commas, so ["a.jpg", "b.jpg"] is sent as "a.jpg,b.jpg". An empty list sends
        // an empty string, and the list must not be null.
        httpParams.put("images", TextUtils.join(",", mImages));
        httpParams.put("longitude", mLongitude);
        httpParams.put("latitude", mLatitude);
        return httpParams;
    }

    @Override
    protected int getHttpRequestType() {
        return 2;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        return new AiAnalyzeResponse(jsonObject);
    }

    public class AiAnalyzeResponse extends FenrivoBasicResponse {
        public String mEqId;

        public AiAnalyzeResponse(JSONObject json) throws JSONException {
            super(json);
            // optString gives "" when the reply has no result key.
            mEqId = json.optString("result");
        }
    }
}
