/*
 * Asks the server how a 400-number call should be placed for one equipment item. It sends eqId,
 * uniqueSymbol and pageFromType on top of the base parameters. parseReponse then turns the reply
 * into a CallTypeApiReponse, whose CallTypeEntity carries callType, clueButton and phoneNum taken
 * from the result object.
 */
package com.fenrivo.zalnevo.unused;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.searchlist.entity.CallTypeEntity;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc:     400电话中转
 */

public class InfoApiCallType extends ZalneVoServerByVoApi {

    private static final String RELATIVE_URL = "/phone400/getCallType";

    private String mUniqueSymbol ;
    private String mEqId ;
    private String mPageFromType ;

    public InfoApiCallType(String eqId ,String uniqueSymbol , String  pageFromType ) {
        super(RELATIVE_URL);
        mUniqueSymbol=uniqueSymbol ;
        mEqId=eqId ;
        mPageFromType=pageFromType ;
    }


    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        params.put("uniqueSymbol", mUniqueSymbol);
        params.put("eqId", mEqId);
        params.put("pageFromType", mPageFromType);
        return params;
    }


    @Override
    protected int getSocketTimeOut() {
        // Uses twelve times the base timeout, the same factor as the call relay request.
        return super.getSocketTimeOut() * 12;
    }




    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject data) throws JSONException{
        return new CallTypeApiReponse(data);
    }

    public class CallTypeApiReponse extends FenrivoBasicResponse {

        public CallTypeEntity entity = new CallTypeEntity();

        public CallTypeApiReponse(JSONObject data) throws JSONException {
            super(data);
            // getJSONObject, getInt and getString throw JSONException when result or any of its
            // three keys is missing. In that case the whole response fails to build instead of
            // carrying default values.
            JSONObject callTypeEntity=  data.getJSONObject("result");
            entity.callType=callTypeEntity.getInt("callType");
            entity.clueButton=callTypeEntity.getInt("clueButton");
            entity.phoneNum=callTypeEntity.getString("phoneNum");
        }
    }
}
