/*
 * Sends a clear request for one customer's evaluation history to /evaluateHistory/clear, adding
 * customerId to the base parameters and overriding getMethod to return the code 1; no response
 * parser is overridden.
 */
package com.fenrivo.zalnevo.api;

import com.kymjs.rxvolley.client.HttpParams;

public class UserApiEvaluateClearRecord extends ZalneVoServerByVoApi {

    private static final String CLEAR_PATH = "/evaluateHistory/clear";

    public UserApiEvaluateClearRecord(int customerId) {
        super(CLEAR_PATH);
        this.customerId = customerId;
    }

    private int customerId;

    @Override
    protected HttpParams getParams() {
        HttpParams httpParams = super.getParams();
        httpParams.put("customerId", customerId);
        return httpParams;
    }

    // request method code
    @Override
    protected int getMethod() {
        return 1;
    }
}
