/*
 * Asks the "/phone400/call" endpoint to place a call. It sends the customer number, device id,
 * unique symbol and page type as form fields, under request type 2, with a timeout twelve times
 * the parent's.
 */
package com.fenrivo.zalnevo.searchlist.api;

import android.text.TextUtils;

import com.kymjs.rxvolley.client.HttpParams;

/**
 * 400拨打电话
 */
public class InfoApiCallCenter extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/phone400/call";

    private String mCustomerNumber;
    private String mTransferNumber;// 直接拨打的电话
    private String mUniqueSymbol;// 唯一标识
    private String mEqId;// 设备id
    private String mPageFromType;//跳转页面

    public InfoApiCallCenter(String customerNumber, String transferNumber, String eqId, String uniqueSymbol, String pageFromType) {
        super(RELATIVE_URL);
        mCustomerNumber = customerNumber;
        mTransferNumber = transferNumber;
        mUniqueSymbol = uniqueSymbol;
        mEqId = eqId;
        mPageFromType=pageFromType;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams result = super.getRequestParams();
        // Push Params
        result.put("customerNumber", mCustomerNumber);
        // transferNumber is optional: null or "" leaves the key out. The other four keys are put
        // whatever their values.
        if (!TextUtils.isEmpty(mTransferNumber))
            result.put("transferNumber", mTransferNumber);
        result.put("uniqueSymbol", mUniqueSymbol);
        result.put("eqId", mEqId);
        result.put("pageFromType",mPageFromType);

        return result;
    }

    @Override
    protected int getSocketTimeOut() {
        // A base of 1000 gives 12000.
        return super.getSocketTimeOut() * 12;
    }

    @Override
    protected int getHttpRequestType() {
        return 2;
    }
}
