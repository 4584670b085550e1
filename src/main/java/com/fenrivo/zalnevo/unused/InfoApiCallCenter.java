/*
 * Builds the request for the 400-number call relay endpoint. The constructor stores the customer
 * number, an optional transfer number, the equipment id, the unique symbol and the page-source
 * type, and getRequestParams appends them to the parameters that come from the base class.
 */
package com.fenrivo.zalnevo.unused;

import android.text.TextUtils;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

/**
 * Desc:     400电话中转
 */

public class InfoApiCallCenter extends ZalneVoServerByVoApi {

    private static final String RELATIVE_URL = "/phone400/call";

    private String mCustomerNumber;
    private String mTransferNumber ;
    private String mUniqueSymbol ;
    private String mEqId ;
    private String mPageFromType ;

    public InfoApiCallCenter(String customerNumber,
                             String transferNumber ,
                             String eqId ,
                             String uniqueSymbol ,
                             String  pageFromType ) {
        super(RELATIVE_URL);
        mCustomerNumber=customerNumber ;
        mTransferNumber=transferNumber ;
        mUniqueSymbol=uniqueSymbol ;
        mEqId=eqId ;
        mPageFromType=pageFromType ;
    }


    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        params.put("customerNumber", mCustomerNumber);
        // transferNumber is added only when it is non-empty, so null and "" both leave the key
        // out. The other four fields are put without any such check.
        if (!TextUtils.isEmpty(mTransferNumber)){
            params.put("transferNumber", mTransferNumber);
        }
        params.put("uniqueSymbol", mUniqueSymbol);
        params.put("eqId", mEqId);
        params.put("pageFromType", mPageFromType);
        return params;
    }


    @Override
    protected int getSocketTimeOut() {
        // Allows twelve times the base class's socket timeout; for example, a base of 5000 becomes
        // 60000.
        return super.getSocketTimeOut() * 12;
    }

    @Override
    protected int getHttpRequestType() {
        return 2;
    }

}
