/*
 * Sends a new outside contract's equipment and signing details to the contract-creation endpoint
 * and turns the reply into the new contract's id. The base class calls getRequestParams to build
 * the body from the contract held since construction, getHttpRequestType for the request kind, and
 * parseReponse to wrap the server JSON in ContractCreateApiResponse.
 */
package com.fenrivo.zalnevo.contract.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.contract.entity.OutsideContract;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ContractCreateApi extends ZalneVoServerByVoApi{
    private static final String RELATIVE_URL = "/outContract/createOutContract";

    OutsideContract mContract;
    int entrust=0;
    public ContractCreateApi(OutsideContract item) {
        super(RELATIVE_URL);
        mContract=item;
    }
    public ContractCreateApi(OutsideContract item,int entrust){
        super(RELATIVE_URL);
        mContract=item;
        this.entrust=entrust;
    }
    @Override
    protected HttpParams getRequestParams() {
        // Starts from a fresh HttpParams instead of super.getRequestParams(), so whatever the base
        // method would add is not part of this request.
        HttpParams params=new HttpParams();
        // intValue drops any fraction, so an amount of 1234.56 is sent as 1234; a null amount
        // throws here before any request goes out.
        params.put("turnoverAmount",mContract.getTurnoverAmount().intValue());
        //设备名称
        params.put("category",mContract.getCategory());
        //设备品牌
        params.put("brand",mContract.getBrand());
        //设备型号
        params.put("model",mContract.getModel());
        //设备工作时间
        params.put("hours",mContract.getHours());
        //设备出库时间
        params.put("outDate",mContract.getOutDate());
        //序列号
        params.put("serialOnlyTag",mContract.getSerialOnlyTag());
        //签订地址
        params.put("signAddress",mContract.getSignAddress());
        return params;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
        return new ContractCreateApiResponse(response);
    }
    @Override
    protected int getHttpRequestType() {
        return 2;
    }

    public class ContractCreateApiResponse extends FenrivoBasicResponse{

        public String contractId;

        public ContractCreateApiResponse(JSONObject jsonObject) throws JSONException {
            super(jsonObject);
            // The result value is the created contract's id; getString throws JSONException if the
            // key is absent, which fails the whole parse.
            contractId=jsonObject.getString("result");


        }
    }
}
