/*
 * Queries "/phone400/getCallType" with the device id, unique symbol and page type, and parses the
 * reply into a CallTypeEntity. The parent calls parseReponse, which builds the inner response. Its
 * constructor requires a "result" object holding callType, clueButton and phoneNum.
 */
package com.fenrivo.zalnevo.searchlist.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.searchlist.entity.CallTypeEntity;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询拨打电话种类
 */
public class InfoApiCallType extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/phone400/getCallType";

    private String mUniqueSymbol;// 唯一标识
    private String mEqId;// 设备id
    private String mPageFromType;//跳转页面

    public class CallTypeApiReponse extends FenrivoBasicResponse {
        /**
         * Created empty on construction and filled by the constructor body below.
         */
        public CallTypeEntity entity = new CallTypeEntity();

        public CallTypeApiReponse(JSONObject jsonObject) throws JSONException {
            super(jsonObject);
            // getJSONObject and the typed getters throw JSONException when "result" or any of its
            // three keys is missing or has the wrong type, so a partial reply fails the parse.
            JSONObject result = jsonObject.getJSONObject("result");
            entity.callType = result.getInt("callType");
            entity.clueButton = result.getInt("clueButton");
            entity.phoneNum = result.getString("phoneNum");
        }
    }

    public InfoApiCallType(String eqId, String uniqueSymbol, String pageFromType) {
        super(RELATIVE_URL);
        mUniqueSymbol = uniqueSymbol;
        mEqId = eqId;
        mPageFromType=pageFromType;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams result = super.getRequestParams();
        // Push Params
        result.put("uniqueSymbol", mUniqueSymbol);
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
        return new CallTypeApiReponse(jsonObject);
    }
}
