/*
 * Requests the deal history equipment list for a category, brand, series and model, together with
 * the mobile number and check code. Each value is added to the base request parameters, and the
 * reply is parsed into equipment records.
 */
package com.fenrivo.zalnevo.searchlist.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取成交历史接口
 */
public class InfoApiDealHistoryEqList extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/home/equipment/getDealHistoryEqList";

    private String mCategorId;
    private String mBrandId;
    private String mModelId;
    private String mSeriesId;
    private String mCode;
    private String mMobile;


    public InfoApiDealHistoryEqList(String categoryId, String brandId, String serialId, String modelId, String mobile, String checkCode){
        super(RELATIVE_URL);
        mCategorId = categoryId;
        mMobile = mobile;
        mBrandId = brandId;
        mModelId = modelId;
        mSeriesId = serialId;
        mCode = checkCode;
    }

    @Override
    protected HttpParams getRequestParams() {
        // Starts from the base class parameters and adds six more. The serial id is sent under
        // "serialId", while the field holding it is named mSeriesId.
        HttpParams params = super.getRequestParams();
        //手机号
        params.put("mobile", mMobile);
        //验证码
        params.put("checkCode", mCode);
        //类别编号
        params.put("categoryId", mCategorId);
        //品牌编号
        params.put("brandId",mBrandId);
        //型号编号
        params.put("modelId",mModelId);
        //系列编号
        params.put("serialId",mSeriesId);

        return params;
    }


    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
        // Uses the one-argument parser, so the parsed records carry no request parameters.
        return new EquipmentRecordResponseParser(response);
    }

}
