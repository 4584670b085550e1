/*
 * Builds a call request for an equipment item with method code 2. The customer number, unique
 * symbol and equipment id are always sent, the transfer number only when it is non-empty, and the
 * timeout is twelve times the inherited default.
 */
package com.fenrivo.zalnevo.api;

import android.text.TextUtils;

import com.kymjs.rxvolley.client.HttpParams;

/**
 * 打电话
 */
public class InfoApiCallCenter extends ZalneVoServerByVoApi {

    private static final String PATH = "/phone400/call";
    private String customerNumber;

    private String transferNumber;
    private String uniqueSymbol;
    private String eqId;

    public InfoApiCallCenter(String customerNumber, String transferNumber, String eqId, String uniqueSymbol) {
        super(PATH);
        this.customerNumber = customerNumber;
        this.transferNumber = transferNumber;
        this.uniqueSymbol = uniqueSymbol;
        this.eqId = eqId;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        params.put("customerNumber", customerNumber);
        // A null or empty transfer number leaves the key out entirely rather than sending an empty
        // value.
        if (!TextUtils.isEmpty(transferNumber))
            params.put("transferNumber", transferNumber);
        params.put("uniqueSymbol", uniqueSymbol);
        params.put("eqId", eqId);
        return params;
    }

    @Override
    protected int getTimeout() {
        //超时时间为默认值的12倍
        return super.getTimeout() * 12;
    }

    @Override
    protected int getRequestMethod() {
        return 2;
    }
}
