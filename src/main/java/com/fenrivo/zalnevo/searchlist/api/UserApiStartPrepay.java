/*
 * Starts a prepayment record for a customer by sending the amount and customer id. The reply's
 * "result" object is copied field by field into a PrepayEntity, which the caller reads from the
 * response.
 */
package com.fenrivo.zalnevo.searchlist.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.searchlist.entity.PrepayEntity;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开启一个预支付流水
 */
public class UserApiStartPrepay extends ZalneVoServerByVoApi
{

    private static final String RELATIVE_URL="/app/auction/accountFlow/add1";

    /**
     * The amount is kept as a String and sent unchanged, so the caller decides its formatting.
     */
    private String amount;
    private String userId;


    public UserApiStartPrepay(String amount,String userId)
    {
        super(RELATIVE_URL);
        this.amount=amount;
        this.userId=userId;
    }

    @Override
    protected HttpParams getRequestParams()
    {
        HttpParams httpParams = super.getRequestParams();
        httpParams.put("amount", amount);
        httpParams.put("customerId", userId);
        return httpParams;

    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException
    {
        return new UserApiPrepayResponse(response);
    }

    /**
     * All eleven fields are read with getString, so the reply must carry every one of them; a
     * single missing key throws JSONException and no entity is produced.
     */
    public class UserApiPrepayResponse extends FenrivoBasicResponse{
       public PrepayEntity mPrepayEntity;

        public UserApiPrepayResponse(JSONObject response) throws JSONException
        {
            super(response);
            JSONObject jsonResult = response.getJSONObject("result");
            mPrepayEntity = new PrepayEntity();
            mPrepayEntity.setAppId(jsonResult.getString("appId"));
            mPrepayEntity.setOrderSn(jsonResult.getString("orderSn"));
            mPrepayEntity.setTradeSn(jsonResult.getString("tradeSn"));
            mPrepayEntity.setSignType(jsonResult.getString("signType"));
            mPrepayEntity.setPrepayId(jsonResult.getString("prepayId"));
            mPrepayEntity.setPartnerId(jsonResult.getString("partnerId"));
            mPrepayEntity.setMwebUrl(jsonResult.getString("mwebUrl"));
            mPrepayEntity.setPackageStr(jsonResult.getString("packageStr"));
            mPrepayEntity.setTimeStamp(jsonResult.getString("timeStamp"));
            mPrepayEntity.setNonceStr(jsonResult.getString("nonceStr"));
            mPrepayEntity.setPaySign(jsonResult.getString("paySign"));



        }
    }

    /**
     * Overrides the base class's request type with the code 2, the same value the two upload
     * requests return; the base class defines what that code selects.
     */
    @Override
    protected int getHttpRequestType()
    {
        return 2;
    }
}
