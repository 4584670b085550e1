/*
 * Requests a number from "/phone400/getNum" and returns it in DirectCallResponse.strPhoneNumber.
 * Request fields come from the constructor arguments, with managerId and eqId included only when
 * given. The socket timeout is twelve times the parent's.
 */
package com.fenrivo.zalnevo.searchlist.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直接调用 400
 */
public class InfoApiDirectCallCenter extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/phone400/getNum";

    private String mManagerId;// (可选)
    private String mUniqueSymbol;// 唯一标识
    private String mEqId;// (可选)设备id
    private String mPageFromType;//跳转页面



    public class DirectCallResponse extends FenrivoBasicResponse {
        public String strPhoneNumber;

        public DirectCallResponse(JSONObject jsonObject) throws JSONException {
            super(jsonObject);
            // Reads "result" as a string; a reply without that key throws JSONException.
            strPhoneNumber = jsonObject.getString("result");
        }
    }

    public InfoApiDirectCallCenter(String mgrId, String eqId, String uniqueSymbol, String pageFromType) {
        super(RELATIVE_URL);
        mManagerId = mgrId;
        mEqId = eqId;
        mUniqueSymbol = uniqueSymbol;
        mPageFromType=pageFromType;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams result = super.getRequestParams();
        // Push Params
        if (null != mManagerId && mManagerId.length() > 0)
            result.put("managerId", mManagerId);

        // uniqueSymbol and pageFromType are put unconditionally, unlike the two optional ids.
        result.put("uniqueSymbol", mUniqueSymbol);
        if (null != mEqId && mEqId.length() > 0)
            result.put("eqId", mEqId);
        result.put("pageFromType",mPageFromType);

        return result;
    }

    @Override
    protected int getSocketTimeOut() {
        return super.getSocketTimeOut() * 12;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        return new DirectCallResponse(jsonObject);
    }

    @Override
    public String getTag() {
        // A fixed tag string naming this class, returned in place of the parent's value.
        return "InfoApiDirectCallCenter";
    }
}
