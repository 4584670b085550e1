/*
 * Request to the clear-history path that sends the customer id on top of the base parameters built
 * by the superclass.
 */
package com.fenrivo.zalnevo.searchlist.api;

import com.kymjs.rxvolley.client.HttpParams;

public class UserApiEvaluateClearRecord extends ZalneVoServerByVoApi {
    private int mCustomerId;
    private final static String RELATIVE_URL = "/evaluateHistory/clear";

    public UserApiEvaluateClearRecord(int customerId) {
        super(RELATIVE_URL);
        this.mCustomerId = customerId;
    }

    @Override
    protected int getHttpRequestType() {
        // Same request type code as the history query in this package.
        return 1;
    }

    @Override
    protected HttpParams getRequestParams() {
        // Extends the superclass parameters rather than replacing them, so shared base parameters
        // are still sent.
        HttpParams params =  super.getRequestParams();
        params.put("customerId", mCustomerId);
        return params;
    }
}
