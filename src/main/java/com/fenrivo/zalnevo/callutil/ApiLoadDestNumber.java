/*
 * Fetches the phone number and manager name to call for a given employee or eq id. getUrl builds
 * the request address from dstUrl plus one query parameter. parseReponse turns the server's JSON
 * into an ApiLoadDestNumberResponse, whose fields the caller reads after a zero status.
 */
package com.fenrivo.zalnevo.callutil;

import android.text.TextUtils;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiLoadDestNumber extends ZalneVoServerByVoApi {

    private static final String RELATIVE_URL = "defaulturl";

    String eqId;
    String employeeId;
    String dstUrl = "https://api.example/api/app/callCenter/getPhoneInfo.json";

    public ApiLoadDestNumber(String eqId, String employeeId) {
        super(RELATIVE_URL);
        this.eqId = eqId;
        this.employeeId = employeeId;
    }

    @Override
    public String getUrl() {
        // employeeId wins over eqId: with employeeId "7" and eqId "3" the result ends in
        // "?employeeId=7"; with both empty, no query is added.
        String urlAppend = "";
        if (!TextUtils.isEmpty(employeeId)) {
            urlAppend = "?employeeId=" + employeeId;
        } else if (!TextUtils.isEmpty(eqId)) {
            urlAppend = "?eqId=" + eqId;
        }
        String fullUrl =  dstUrl + urlAppend;
        return fullUrl;

    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        return new ApiLoadDestNumberResponse(jsonObject);
    }

    /**
     * Inner class, so it needs an enclosing instance, which parseReponse supplies.
     */
    public class ApiLoadDestNumberResponse extends FenrivoBasicResponse {

        String  phone;
        String  cityManage;
        String  id;

        public ApiLoadDestNumberResponse(JSONObject jsonObject) throws JSONException {
            super(jsonObject);
            // Throws JSONException when "result" is absent, while each missing field below falls
            // back to an empty string.
            JSONObject result = jsonObject.getJSONObject("result");
            cityManage = result.has("cityManage") ? result.getString("cityManage") : "";
            phone = result.has("phone") ? result.getString("phone") : "";
            id = result.has("id") ? result.getString("id") : "";
        }
    }
}
